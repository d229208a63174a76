/*
 * Robolectric tests of the article screen, driven through shared helpers that launch the app and
 * open an article by typing its number into the search dialog. They cover the in-page search
 * panel, a link tapped before the first page finishes, and bookmarks: adding one at a scroll
 * position, reopening at it and deleting it.
 */
package com.peldarex.uapodatky;

import static com.peldarex.uapodatky.PodatkyActivityTest.answer;
import static com.peldarex.uapodatky.PodatkyActivityTest.goToArticle;
import static com.peldarex.uapodatky.PodatkyActivityTest.launch;
import static com.peldarex.uapodatky.PodatkyActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleShowTest {

	@Test
	public void searchRunsAndHideClosesThePanel() throws Exception {
		ArticleShow article = open(goToArticle(launch(), "100"));
		View panel = article.findViewById(R.id.searchPanel);

		answer(article, R.id.searchItem, "Стаття");
		assertEquals("Robolectric's WebView finds nothing, so no panel", View.GONE, panel.getVisibility());

		// The search above never shows the panel, so the controls are added directly to test that
		// the hide button closes them again.
		article.addFindControlls();
		assertEquals(View.VISIBLE, panel.getVisibility());
		article.findViewById(R.id.buttonHide).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void linkTappedWhileLoadingLeavesNoSpinnerOnceLoaded() throws Exception {
		ArticleShow article = open(goToArticle(launch(), "100"));
		WebView view = (WebView) article.findViewById(R.id.webviewer);
		String url = PodatkyActivityTest.ASSETS + "chapter2-10.html";
		// The first page has not finished loading when the link is tapped.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
		// Ending the first load after the tap must leave no dialog showing, so no spinner from
		// either load is left on screen.
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d.isShowing());
	}

	/**
	 * Opens the bookmark list from the contents menu, builds the activity that this started and
	 * runs pending main-thread work before returning its list.
	 */
	static ListView bookmarkList(PodatkyActivity main) {
		shadowOf(main).clickMenuItem(R.id.bookmarksItem);
		BookmarksActivity activity = Robolectric
				.buildActivity(BookmarksActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.bookmarks);
	}

	/**
	 * Renders a row as title and section, such as "Пеня / 2" for a bookmark in chapter 2.
	 */
	static String row(ListView list, int i) {
		View row = list.getChildAt(i);
		return ((TextView) row.findViewById(R.id.title)).getText() + " / "
				+ ((TextView) row.findViewById(R.id.section)).getText();
	}

	@Test
	public void bookmarksAreAddedListedOpenedAndDeleted() throws Exception {
		PodatkyActivity main = launch();
		ArticleShow chapter = open(goToArticle(main, "100"));
		((WebView) chapter.findViewById(R.id.webviewer)).scrollTo(0, 240);
		answer(chapter, R.id.bookmarkItem, "Пеня");
		answer(open(goToArticle(main, "5")), R.id.bookmarkItem, "Загальні");

		ListView list = bookmarkList(main);
		assertEquals(2, list.getCount());
		// Rows keep the order in which the bookmarks were added; article 100 lies in chapter 2 and
		// article 5 in chapter 1.
		assertEquals("Пеня / 2", row(list, 0));
		assertEquals("Загальні / 1", row(list, 1));

		shadowOf(list).performItemClick(0);
		Intent reopen = shadowOf((BookmarksActivity) list.getContext()).getNextStartedActivity();
		ArticleShow again = open(reopen);
		assertEquals(PodatkyActivityTest.ASSETS + "chapter2-9.html", PodatkyActivityTest.page(again).getLastLoadedUrl());
		assertEquals(240, again.position);

		// The first context item deletes the row; a freshly opened list also counts one, so the
		// deletion is stored and not only shown.
		list.showContextMenuForChild(list.getChildAt(0));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		assertEquals("Загальні / 1", row(list, 0));
		assertEquals(1, bookmarkList(main).getCount());
	}
}

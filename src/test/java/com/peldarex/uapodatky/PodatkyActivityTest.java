/*
 * Robolectric tests of the contents screen, plus helpers that the article tests reuse. launch
 * starts whatever activity the manifest names as launcher, answer drives a menu item's text
 * dialog, and goToArticle combines the two to search by article number, returning the started
 * intent or null. The tests check the section and chapter tree, which pages rows and article
 * numbers open, the article-to-chapter mapping at its range edges, that every article's page in
 * src/main/assets holds its anchor, and that About opens from both screens.
 */
package com.peldarex.uapodatky;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PodatkyActivityTest {

	/**
	 * Prefix of every page URL that the article WebView loads, matched against file names such as
	 * chapter2-9.html.
	 */
	static final String ASSETS = "file:///android_asset/";

	/** Android starts the app at the manifest's launcher activity. */
	static PodatkyActivity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.peldarex.uapodatky");
		// asSubclass throws if the launcher activity is not a PodatkyActivity, so a manifest
		// change fails here rather than at a cast.
		Class<?> main = Class.forName(launcher.getComponent().getClassName());
		PodatkyActivity activity = (PodatkyActivity) Robolectric
				.buildActivity(main.asSubclass(PodatkyActivity.class), launcher).setup().get();
		// Runs work posted during setup so that it is done before the caller inspects the
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static ArticleShow open(Intent intent) {
		// Fails early when the intent starts some other activity; a null intent from a rejected
		// search throws here instead.
		assertEquals(ArticleShow.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ArticleShow.class, intent).setup().get();
	}

	static ShadowWebView page(ArticleShow article) {
		return shadowOf((WebView) article.findViewById(R.id.webviewer));
	}

	@Test
	public void launcherShowsSectionsWithChapters() throws Exception {
		ExpandableListView list = (ExpandableListView) launch().findViewById(R.id.menuList);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();

		assertEquals(20, adapter.getGroupCount());
		// Only group 1 (Розділ II) has chapters, 12 of them, and group 13 has 4; every other
		// section is a single page.
		for (int i = 0; i < 20; i++)
			assertEquals(i == 1 ? 12 : i == 13 ? 4 : 0, adapter.getChildrenCount(i));
		TextView[] row = texts(adapter.getGroupView(19, false, null, list));
		assertEquals("Розділ XX", row[0].getText());
		assertEquals("Перехідні положення", row[1].getText());
		row = texts(adapter.getChildView(13, 3, false, null, list));
		assertEquals("Глава 4", row[0].getText());
	}

	@Test
	public void sectionsAndChaptersOpenTheirPages() throws Exception {
		PodatkyActivity main = launch();
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.menuList);

		// Flat position 2 is group 2, which has no chapters, so clicking it opens chapter3.html at
		// once: file numbers are the group index plus one.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(ASSETS + "chapter3.html", page(open(shadowOf(main).getNextStartedActivity())).getLastLoadedUrl());

		list.performItemClick(list.getChildAt(1), 1, 1);
		assertNull("a section with chapters expands instead", shadowOf(main).getNextStartedActivity());
		assertTrue(list.isGroupExpanded(1));
		shadowOf(Looper.getMainLooper()).idle();
		// Rows 2 to 13 are now the chapters of Розділ II.
		list.performItemClick(list.getChildAt(4), 4, 0);
		// Flat position 4 is the third chapter of group 1, hence chapter2-3.html.
		assertEquals(ASSETS + "chapter2-3.html", page(open(shadowOf(main).getNextStartedActivity())).getLastLoadedUrl());
	}

	/** Picks the menu item, types into the dialog that it shows and presses its OK button. */
	static void answer(Activity activity, int item, String text) {
		shadowOf(activity).clickMenuItem(item);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog must close on OK whether or not the answer was accepted.
		assertFalse(dialog.isShowing());
	}

	static Intent goToArticle(PodatkyActivity main, String number) {
		answer(main, R.id.searchItem, number);
		// Null when the number is rejected, since no activity was started.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void articleNumberOpensItsPageAtTheAnchor() throws Exception {
		PodatkyActivity main = launch();

		WebView view = (WebView) open(goToArticle(main, "100")).findViewById(R.id.webviewer);
		String url = ASSETS + "chapter2-9.html";
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		// Finishing the bare page makes the client load it again with the article's anchor
		// appended.
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
		assertEquals(url + "#article-100", shadowOf(view).getLastLoadedUrl());
		// The reload's own finish has the anchor already and loads nothing more.
		shadowOf(view).getWebViewClient().onPageFinished(view, url + "#article-100");
		assertEquals(url + "#article-100", shadowOf(view).getLastLoadedUrl());

		assertEquals(ASSETS + "chapter14-1.html", page(open(goToArticle(main, "295"))).getLastLoadedUrl());
		assertEquals(ASSETS + "chapter1.html", page(open(goToArticle(main, "5"))).getLastLoadedUrl());
		// Numbers outside 1 to 340, and empty input, start nothing.
		assertNull(goToArticle(main, "0"));
		assertNull(goToArticle(main, "341"));
		assertNull(goToArticle(main, ""));
	}

	@Test
	public void chapterOfArticleAtRangeEdges() throws Exception {
		PodatkyActivity main = launch();
		// Each case is {article, chapter, sub-chapter}, where 0 means the chapter is a single
		// page; pairs such as 39/40, 45/46 and 290/291 sit on either side of a boundary.
		int[][] cases = { {1, 1, 0}, {39, 1, 0}, {40, 2, 1}, {45, 2, 1}, {46, 2, 2}, {132, 2, 12},
				{133, 3, 0}, {290, 13, 0}, {291, 14, 1}, {317, 14, 4}, {318, 15, 0}, {340, 18, 0} };
		for (int[] c : cases)
			assertArrayEquals("article " + c[0], new int[]{c[1], c[2]}, main.getChapterByArticle(c[0]));
		// Articles out of range give an empty array rather than null.
		assertEquals(0, main.getChapterByArticle(0).length);
		assertEquals(0, main.getChapterByArticle(341).length);
		assertEquals(0, main.getChapterByArticle(-5).length);
	}

	@Test
	public void everyArticlePageIsInAssetsWithItsAnchor() throws Exception {
		PodatkyActivity main = launch();
		for (int article = 1; article <= 340; article++) {
			int[] at = main.getChapterByArticle(article);
			// {2, 9} gives chapter2-9.html and {1, 0} gives chapter1.html, the same naming the
			// app's URLs use.
			String name = "chapter" + at[0] + (at[1] > 0 ? "-" + at[1] : "") + ".html";
			// The path is relative, so this test must run with the module directory as its working
			// directory.
			String html = new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8);
			assertTrue(name + " lacks article " + article, html.contains("id=\"article-" + article + "\""));
		}
	}

	@Test
	public void aboutOpensFromContentsAndChapter() throws Exception {
		PodatkyActivity main = launch();
		shadowOf(main).clickMenuItem(R.id.aboutItem);
		assertEquals(AboutWnd.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		ArticleShow article = open(goToArticle(main, "5"));
		shadowOf(article).clickMenuItem(R.id.aboutItem);
		Intent about = shadowOf(article).getNextStartedActivity();
		assertEquals(AboutWnd.class.getName(), about.getComponent().getClassName());
		AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class, about).setup().get();
		// textView4 in the About layout shows the app name.
		assertEquals(main.getString(R.string.app_name), ((TextView) wnd.findViewById(R.id.textView4)).getText());
	}

	static TextView[] texts(android.view.View row) {
		// Rows of the contents list are two-line views: text1 holds the number and text2 the
		// title.
		return new TextView[]{ row.findViewById(android.R.id.text1), row.findViewById(android.R.id.text2) };
	}
}

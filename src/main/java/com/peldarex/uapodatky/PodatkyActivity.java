/*
 * Shows the sections of the tax code as an expandable list, with chapters nested under the
 * sections that have them, and opens ArticleShow with 1-based "section", "chapter" and "article"
 * extras. The sections and chapters tables drive both the list built in onCreate and the click
 * handlers. The article range tables drive the number search in the options menu. A chapter click,
 * or a click on a section with no chapters, starts ArticleShow directly. A search first maps the
 * article number to its section and chapter through getChapterByArticle.
 */
package com.peldarex.uapodatky;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodatkyActivity extends Activity implements ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener {
	/**
	 * Each row is {label, title}, and row i is section i+1; onCreate reads exactly 20 rows, so
	 * this table must keep that length.
	 */
	private String[][] sections = { {"Розділ I","Загальні положення"}, {"Розділ II","Адміністрування податків, зборів (обов'язкових платежів)"}, {"Розділ III","Податок на прибуток підприємств"},
			{"Розділ IV","Податок на доходи фізичних осіб"}, {"Розділ V","Податок на додану вартість"}, {"Розділ VI","Акцизний податок"},
			{"Розділ VII","Збір за першу реєстрацію транспортного засобу"}, {"Розділ VIII","Екологічний податок"}, {"Розділ IX","Рентна плата за транспортування нафти і нафтопродуктів магістральними нафтопроводами та нафтопродуктопроводами, транзитне транспортування трубопроводами природного газу та аміаку територією України"},
			{"Розділ X","Рентна плата за нафту, природний газ і газовий конденсат, що видобуваються в Україні"}, {"Розділ XI","Плата за користування надрами"}, {"Розділ XII","Місцеві податки і збори"}, {"Розділ XIII","Плата за землю"}, {"Розділ XIV","Спеціальні податкові режими"}, {"Розділ XV","Збір за користування радіочастотним ресурсом України"},
			{"Розділ XVI","Збір за спеціальне використання води"}, {"Розділ XVII","Збір за спеціальне використання лісових ресурсів"}, {"Розділ XVIII","Особливості оподаткування платників податків в умовах дії угоди про розподіл продукції"}, {"Розділ XIX","Прикінцеві положення"}, {"Розділ XX","Перехідні положення"} };
	/**
	 * Parallel to sections by index; an empty inner array marks a section with no chapters, which
	 * onGroupClick relies on to open the section instead of expanding it. Only sections II and XIV
	 * have chapter rows.
	 */
	private String[][][] chapters = {
			{

			}, // Розділ I (Загальні положення)
			{
					{ "Глава 1", "Загальні положення"},
					{ "Глава 2", "Податкова звітність"},
					{ "Глава 3", "Податкові консультації"},
					{ "Глава 4", "Визначення суми податкових та/або грошових зобов'язань платника податків, порядок їх сплати та оскарження рішень контролюючих органів"},
					{ "Глава 5", "Податковий контроль"},
					{ "Глава 6", "Облік платників податків"},
					{ "Глава 7", "Інформаційно-аналітичне забезпечення діяльності органів державної податкової служби"},
					{ "Глава 8", "Перевірки"},
					{ "Глава 9", "Погашення податкового боргу платників податків"},
					{ "Глава 10", "Застосування міжнародних договорів та погашення податкового боргу за запитами компетентних органів іноземних держав"},
					{ "Глава 11", "Відповідальність"},
					{ "Глава 12", "Пеня"}}, // Розділ II (Адміністрування податків,
												// зборів)
			{

			}, // Розділ III (Податок на прибуток підприємств)
			{

			}, // Розділ IV (Податок на доходи фізичних осіб)
			{

			}, // Розділ V (Податок на додану вартість)
			{

			}, // Розділ VI (Акцизний податок)
			{

			}, // Розділ VII (Збір за першу реєстрацію транспортного засобу)
			{

			}, // Розділ VIII (Екологічний податок)
			{

			}, // Розділ IX (Рентна плата за транспортування нафти, нафтопродуктів,
				// природного газу та аміаку)
			{

			}, // Розділ X (Рентна плата за нафту, природний газ і газовий
				// конденсат, що видобуваються в Україні)
			{

			}, // Розділ XI (Плата за користування надрами)
			{

			}, // Розділ XII (Місцеві податки і збори)
			{

			}, // Розділ XIII (Плата за землю)
			{
					{ "Глава 1", "C" +
							"прощена система оподаткування, обліку та звітності"},
					{ "Глава 2", "Фіксований сільськогосподарський податок"},
					{ "Глава 3", "Збір у вигляді цільової надбавки до діючого тарифу на електричну і теплову енергію, крім електроенергії, виробленої кваліфікованими когенераційними установками"},
					{ "Глава 4", "Збір у вигляді цільової надбавки до діючого тарифу на природний газ для споживачів усіх форм власності"}}, // Розділ XIV (Спеціальні податкові режими)
			{

			}, // Розділ XV (Збір за користування радіочастотним ресурсом
				// України)
			{

			}, // Розділ XVI (Збір за спеціальне використання води)
			{

			}, // Розділ XVII (Збір за спеціальне використання лісових ресурсів)
			{

			}, // Розділ XVIII (Особливості оподаткування платників податків
				// в умовах дії угоди про розподіл продукції)
			{

			}, // Розділ XIX (Прикінцеві положення)
			{

			}, // Розділ XX (Перехідні положення)
	};
	/**
	 * NAME and TITLE are the map keys shared by group and child rows and by the adapter's
	 * from-arrays, so all three must use the same constants.
	 */
	private static final String NAME = "NAME";
	private static final String TITLE = "TITLE";

	int[][] articles = {{ 1, 39 }, { 40, 132 }, { 133, 161 }, { 162, 179 },
			{ 180, 211 }, { 212, 230 }, { 231, 239 }, { 240, 250 },
			{ 251, 255 }, { 256, 261 }, { 262, 264 }, { 265, 268 },
			{ 269, 290 }, { 291, 317 }, { 318, 322 }, { 323, 328 },
			{ 329, 334 }, { 335, 340 }};
	/**
	 * Chapter ranges inside section II, where row j is chapter j+1; together they span 40 to 132
	 * without gaps, the same span as articles[1].
	 */
	int[][] articles2 = {{ 40, 45 }, { 46, 51 }, { 52, 53 }, { 54, 60 },
			{ 61, 62 }, { 63, 70 }, { 71, 74 }, { 75, 86 }, { 87, 102 },
			{ 103, 108 }, { 109, 128 }, { 129, 132 }};
	/**
	 * Chapter ranges inside section XIV, spanning 291 to 317 to match articles[13].
	 */
	int[][] articles14 = {{ 291, 300 }, { 301, 309 }, { 310, 313 }, { 314, 317 }};

	// Returns {section, chapter} for the article, chapter 0 if the section has none; empty if not found
	int[] getChapterByArticle(int article) {
		// Example: article 100 falls in 40..132 at i=1, so section II's table is searched and
		// 87..102 matches at j=8, giving {2, 9}. Article 150 matches i=2 and gives {3, 0}. Article
		// 0 or 341 matches no row and reaches the empty return.
		for (int i = 0; i < articles.length; i++) {
			if (articles[i][0] <= article && article <= articles[i][1]) {
				if (i+1 == 2) {
					// Because the chapter rows cover their section's span with no gaps, a match is
					// found before j passes the last row.
					for (int j = 0; j <= articles2.length; j++)
						if (articles2[j][0] <= article && article <= articles2[j][1])
							return new int[]{2, j+1};
				} else if (i+1 == 14) {
					for (int j = 0; j <= articles14.length; j++)
						if (articles14[j][0] <= article && article <= articles14[j][1])
							return new int[]{14, j+1};
				} else 
					return new int[]{i+1, 0};
			}
		}
		// The caller tests for this empty array with length > 0 to tell a miss from a hit.
		return new int[]{};
	}
	
	/**
	 * Kept in a field so onDestroy can release the same view that onCreate loaded.
	 */
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ExpandableListView list = (ExpandableListView) findViewById(R.id.menuList);

		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
		// groupData and childData are filled in the same order, so group position i and its
		// children line up with section i+1 in the click handlers.
		for (int i = 0; i < 20; i++) {
			Map<String, String> curGroupMap = new HashMap<String, String>();
			groupData.add(curGroupMap);
			curGroupMap.put(NAME, sections[i][0]);
			curGroupMap.put(TITLE, sections[i][1]);

			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			for (int j = 0; j < chapters[i].length; j++) {
				Map<String, String> curChildMap = new HashMap<String, String>();
				children.add(curChildMap);
				curChildMap.put(NAME, chapters[i][j][0]);
				curChildMap.put(TITLE, chapters[i][j][1]);
			}
			childData.add(children);
		}

		// Groups and children share R.layout.item, with NAME shown in text1 and TITLE in text2.
		SimpleExpandableListAdapter expandableListAdapter = new SimpleExpandableListAdapter(
				this,
				groupData,
				R.layout.item,
				new String[] { NAME, TITLE },
				new int[] { android.R.id.text1, android.R.id.text2 },
				childData,
				R.layout.item,
				new String[] { NAME, TITLE },
				new int[] { android.R.id.text1, android.R.id.text2 } );
		// Gives the indicator drawable a fixed 32 by 32 size before the list uses it.
		Drawable icon = getResources().getDrawable(R.drawable.expand);
		icon.setBounds(0, 0, 32, 32);
		list.setGroupIndicator(icon);
		
		list.setAdapter(expandableListAdapter);
		// The activity handles both click kinds itself, in onGroupClick and onChildClick below.
		list.setOnGroupClickListener(this);
		list.setOnChildClickListener(this);
		
		// The ad request comes from AdMob.getRequest.
		adView = (AdView)findViewById(R.id.adView);
	    adView.loadAd(AdMob.getRequest());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.list, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
			case R.id.aboutItem: i = new Intent(this, AboutWnd.class); startActivity(i); break;
			case R.id.searchItem:
				// Declared final so the positive-button listener can read the entered text after
				// the dialog closes.
				final EditText searchString = new EditText(this);
				// The numeric input class means parseInt below fails only on empty input
				// or a value too large for int.
				searchString.setInputType(InputType.TYPE_CLASS_NUMBER);
				searchString.setSingleLine(true);
				final Toast toast = Toast.makeText(this, "", 10);
				new AlertDialog.Builder(this)
				.setTitle(R.string.search_article_title)
				.setView(searchString)
				.setPositiveButton(R.string.search_button,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// The toast repeats the raw input before parsing, so it also
								// appears for input that then fails to parse.
								toast.setText(searchString.getText().toString());
								toast.show();
								
								int article;
								try {
									article = Integer.parseInt(searchString.getText().toString());
								} catch (NumberFormatException e) {
									dialog.dismiss();
									return;
								}
								int[] chapter = getChapterByArticle(article);
								// A number outside every range yields the empty array, and the
								// dialog closes with no navigation. For sections without chapters,
								// chapter[1] is 0 and is passed on as is.
								if (chapter.length > 0) {
									Intent i = new Intent(PodatkyActivity.this, ArticleShow.class);
									i.putExtra("section", chapter[0]);
									i.putExtra("chapter", chapter[1]);
									i.putExtra("article", article);
									startActivity(i);
								} 
								
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).create().show();
				break;
			case R.id.bookmarksItem: i = new Intent(this, BookmarksActivity.class); startActivity(i); break;
		}
		return false;
	}
	
	@Override
	public void onDestroy() {
		// The ad view is destroyed before the superclass teardown runs.
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// List positions are 0-based, so adding 1 gives the numbers used elsewhere; group 1, child
		// 0 becomes section 2, chapter 1. No article extra is sent here.
		Intent i = new Intent(v.getContext(), ArticleShow.class);
		i.putExtra("section", groupPosition+1);
		i.putExtra("chapter", childPosition+1);
		startActivity(i);

		return true;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// A section with no chapters has nothing to expand, so the click opens it and returns true
		// to consume the event. Returning false lets the list expand or collapse the group as
		// usual.
		if (chapters[groupPosition].length == 0) {
			Intent i = new Intent(v.getContext(), ArticleShow.class);
			i.putExtra("section", groupPosition+1);
			startActivity(i);
			
			return true;
		} else {
			return false;
		}
	}
}

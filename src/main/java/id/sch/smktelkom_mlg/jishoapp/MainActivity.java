/*
 * Lists the names from R.array.languages. A tap starts LanguageActivity with that name as "title"
 * and the entry at the same position of R.array.codes as "from", so both arrays must keep the same
 * length and order.
 */
package id.sch.smktelkom_mlg.jishoapp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Offers the four languages and opens the translate and materials screen for the chosen one.
 */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.languages, android.R.layout.simple_list_item_1));
    }

    /**
     * The tapped position indexes both arrays, so row 2 gives the code "jpn", as MainActivityTest
     * checks.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        //"title" dan "from" dibaca oleh TranslateFragment dan MateriFragment
        startActivity(new Intent(this, LanguageActivity.class)
                .putExtra("title", getResources().getStringArray(R.array.languages)[position])
                .putExtra("from", getResources().getStringArray(R.array.codes)[position]));
    }
}

/*
 * Only inflates activity_language, so the fragments declared in that layout do all the work and
 * are reached through the support fragment manager.
 */
package id.sch.smktelkom_mlg.jishoapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Holds TranslateFragment and MateriFragment, which read "title" and "from" from its intent.
 */
public class LanguageActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
    }
}

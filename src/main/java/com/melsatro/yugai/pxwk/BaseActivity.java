/*
 * Subclasses supply only a layout id, and everything else is wired from that layout. onCreate must
 * run before a subclass touches the title fields. Those fields stay null until the lookup here,
 * and they stay null if the layout has no such view.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Base of the app's screens: sets the subclass's layout, makes its toolbar (R.id.toolbar) the
 * action bar with an up arrow that closes the screen, and shows the screen's label in the centred
 * title (R.id.title), which the three title fields hold.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These are left unset here for subclasses to use as they need; NoPhoneActivity, for example,
     * keeps its launch intent in mIntent.
     */
    Intent intent, mIntent, resultIntent;
    TextView titleView, mTvTitle, mTitle;

    abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar's built-in title is hidden so that only the centred TextView shows the
            // label.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // All three names point to the same view, so setting text through any of them changes the
        // one title.
        titleView = mTvTitle = mTitle = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(getTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow. finish() closes this screen instead of navigating to
        // a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

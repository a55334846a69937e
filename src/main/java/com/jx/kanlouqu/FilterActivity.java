/*
 * Shows a FilterFragment over the whole content area with a list of conditions passed in by the
 * caller, and finishes with the clicked row's position as its result. The title comes from an
 * optional extra.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class FilterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String filterName = intent.getStringExtra("extra_filter_name");
        if (filterName != null) {
            setTitle(filterName);
        }

        if (savedInstanceState == null) {
            FilterFragment fragment = new FilterFragment();
            // getExtras must not be null here; the caller has to supply extras, because
            // containsKey is called on them directly.
            Bundle extras = getIntent().getExtras();
            Bundle args = new Bundle();

            if (extras.containsKey("extra_conditions")) {
                int conditionResId = extras.getInt("extra_conditions");
                args.putInt("extra_conditions", conditionResId);
            }

            // Both branches write the same key, so a string list replaces the int: if the caller
            // passed a list, getInt above yields Bundle's default 0, and this put then overwrites
            // it, leaving args with only the list.
            if (extras.getStringArrayList("extra_conditions") != null) {
                ArrayList<String> data = extras.getStringArrayList("extra_conditions");
                args.putStringArrayList("extra_conditions", data);
            }

            fragment.setArguments(args);
            fragment.setOnItemClickListener(this);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else {
            // The listener is not part of the restored fragment's state, so it is set again.
            ((FilterFragment) getSupportFragmentManager().findFragmentById(android.R.id.content))
                    .setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The caller reads the chosen position under key_result_index along with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("key_result_index", position);
        setResult(RESULT_OK, data);
        finish();
    }
}

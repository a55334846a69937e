/*
 * Lets the user pick a score from one to five for one rating category and returns it to the
 * caller. onCreate stores the type_extra in a static field, titles the action bar with that entry
 * of the write_note_vote_label array, and adds VoteFragment. Its preference keys key_vote_five to
 * key_vote_one map to scores 5 to 1. Choosing one sets RESULT_OK with score_extra and type_extra,
 * then finishes.
 */
package com.jx.kanlouqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.preference.PreferenceFragment;

public class WriteNoteVoteActivity extends BaseActivity {

    /**
     * Static, so the static nested VoteFragment can read it without an activity reference; written
     * in onCreate before the fragment is added.
     */
    static int voteType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_note_vote_layout);
        voteType = getIntent().getIntExtra("type_extra", 0);
        // The type indexes the label array directly and must lie within its bounds; the default 0
        // picks the first label.
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.write_note_vote_label)[voteType]);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.layout_container,new VoteFragment());
        transaction.commit();
    }

    public static class VoteFragment extends PreferenceFragment implements
            Preference.OnPreferenceClickListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.fragment_note_vote);
            findPreference("key_vote_five").setOnPreferenceClickListener(this);
            findPreference("key_vote_four").setOnPreferenceClickListener(this);
            findPreference("key_vote_three").setOnPreferenceClickListener(this);
            findPreference("key_vote_two").setOnPreferenceClickListener(this);
            findPreference("key_vote_one").setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if(preference.getKey().equals("key_vote_five")){
                returnScore(5);
            }else if(preference.getKey().equals("key_vote_four")){
                returnScore(4);
            }
            else if(preference.getKey().equals("key_vote_three")){
                returnScore(3);
            }
            else if(preference.getKey().equals("key_vote_two")){
                returnScore(2);
            }
            else if(preference.getKey().equals("key_vote_one")){
                returnScore(1);
            }
            // Returns false whatever key was clicked; for the five known keys the activity has
            // already been asked to finish.
            return false;
        }

        /**
         * Sends back the stored voteType unchanged, so the caller can route the score to the
         * category it opened.
         */
        void returnScore(int score){
            Intent intent = new Intent();
            intent.putExtra("score_extra", score);
            intent.putExtra("type_extra", voteType);
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }
}

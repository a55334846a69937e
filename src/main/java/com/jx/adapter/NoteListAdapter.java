/*
 * Lists reviews, one row each showing time, text and a score. The adapter keeps the caller's list
 * object; replaceNotes() and appendNotes() edit it in place and then refresh. NoteViewHolder
 * caches the row's views as the view tag and fills them in bind().
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jx.estate2.ReviewListResponse.Review;
import com.jx.kanlouqu.R;
import com.jx.util.TimeFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Date;

public class NoteListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object the caller passed, so in-place edits are shared both ways.
     */
    private ArrayList<Review> notes;
    private DisplayImageOptions imageOptions;

    public NoteListAdapter(ArrayList<Review> notes, Context context) {
        this.context = context;
        this.notes = notes;
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.common_list_view_stub_drawable)
                .showImageOnFail(R.drawable.common_list_view_stub_drawable).cacheInMemory(true).cacheOnDisc(true)
                .build();
    }

    /**
     * Clears then refills the shared list before notifying the view.
     */
    public void replaceNotes(ArrayList<Review> notes) {
        this.notes.clear();
        this.notes.addAll(notes);
        this.notifyDataSetChanged();
    }

    public void appendNotes(ArrayList<Review> notes) {
        this.notes.addAll(notes);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    public Review getNote(int position) {
        return notes.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getNote(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_of_note, null);
            holder = new NoteViewHolder(convertView);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }
        holder.bind(position, convertView);
        return convertView;
    }

    class NoteViewHolder {
        private TextView timeView;
        private TextView descriptionView;
        private TextView okView;
        private RatingBar ratingBar;

        /**
         * Finds each child view once and stores itself as the view tag for later reuse.
         */
        public NoteViewHolder(View view) {
            timeView = (TextView)view.findViewById(R.id.tv_time);
            descriptionView = (TextView)view.findViewById(R.id.tv_description);
            okView = (TextView)view.findViewById(R.id.tv_ok);
            ratingBar = (RatingBar)view.findViewById(R.id.rb_score);
            view.setTag(this);
        }

        public void bind(int position,View view)
        {
            Review note = getNote(position);
            // getAtime() is in seconds and Date needs milliseconds, so e.g. 1,500,000,000 becomes
            // 1,500,000,000,000; the long literal makes the product a long.
            timeView.setText(TimeFormatter.formatTime(new Date(note.getAtime() * 1000l)));
            descriptionView.setText(note.getNote());
            ratingBar.setRating(note.getScore());
            // Indicator mode makes the rating bar display-only, so the user cannot change the
            // score.
            ratingBar.setIsIndicator(true);
        }
    }

}

/*
 * Shows one saved review read-only: the activity opens with a ReviewListResponse.Review in the
 * "my_note_data_extra" extra, writes its six scores with a 分 suffix and its note text, and fills a
 * grid with its photos. onCreate reads the extra before initViews, and initViews binds at once, so
 * the extra must be present when the activity starts.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.widget.TextView;

import com.jx.adapter.UploadPicAdapter;
import com.jx.estate2.ReviewListResponse;
import com.jx.view.NonScrollableGridView;
import com.a.a.a.b_2;

import java.util.ArrayList;

public class MyNoteActivity extends BaseActivity{
    private TextView lightingText;
    private TextView renovationText;
    private TextView ventilationText;
    private TextView structText;
    private TextView envText;
    private TextView easierText;
    private TextView noteText;
    private NonScrollableGridView picGrid;

    private UploadPicAdapter picAdapter;

    ReviewListResponse.Review noteData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_my_note_layout);

        // Required: bindData dereferences noteData with no null check.
        noteData = (ReviewListResponse.Review) getIntent().getSerializableExtra("my_note_data_extra");

        initViews();
    }

    void initViews(){
        lightingText = (TextView) findViewById(R.id.tv_lighting);
        renovationText = (TextView) findViewById(R.id.tv_enovation);
        ventilationText = (TextView) findViewById(R.id.tv_Ventilation);
        envText = (TextView) findViewById(R.id.tv_env);
        structText = (TextView) findViewById(R.id.tv_struct);
        easierText= (TextView) findViewById(R.id.tv_easier);
        noteText = (TextView) findViewById(R.id.tv_note);
        picGrid = (NonScrollableGridView) findViewById(R.id.gv_upload_pic);

        // The click listener is set before the adapter exists; bindData attaches the adapter next.
        picGrid.setOnItemClickListener(new NoteItemClickListener(this));
        bindData();
    }

    void bindData(){
        lightingText.setText(noteData.getSun()+"分");
        renovationText.setText(noteData.getFitment()+"分");
        structText.setText(noteData.getLayout()+"分");
        envText.setText(noteData.getEnv()+"分");
        easierText.setText(noteData.getLife()+"分");
        ventilationText.setText(noteData.getWind()+"分");
        noteText.setText(noteData.getNote());

        // The adapter starts with an empty list and gets the real pictures through replacePics
        // once they are built.
        picAdapter = new UploadPicAdapter(this, new ArrayList());

        picGrid.setAdapter(picAdapter);
        // Sized to the photo count, so the list does not need to grow while it is filled.
        ArrayList<b_2> picList = new ArrayList<b_2>(noteData.getPhotos().size());
        for (ReviewListResponse.Review.ReviewPhoto photo:(ArrayList<ReviewListResponse.Review.ReviewPhoto>) noteData.getPhotos()) {
            b_2 helper = new b_2();
            // The full address is prefix and source joined with nothing between them; for example,
            // prefix "p/" and source "x.jpg" give "p/x.jpg".
            helper.setUrl(photo.getPrefix()+photo.getSource());
            picList.add(helper);
        }

        picAdapter.replacePics(picList);
    }
}

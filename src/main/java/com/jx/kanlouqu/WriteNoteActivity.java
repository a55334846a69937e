/*
 * Collects a note for a community or house: free text, pictures in a grid backed by imagePaths,
 * and six scores. Each score comes back from WriteNoteVoteActivity and is stored as the tag of a
 * score TextView. Submitting shows the loading dialog, uploads grid entries through ApiClient
 * while stepping by imageIndex, and finally sends a ReviewRequest with the tags, imageList, ids
 * and text. The ids arrive as intent extras, and an action extra of true opens the picture dialog
 * as soon as setup ends. onDestroy removes the myfolder directory tree.
 */
package com.jx.kanlouqu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.adapter.EditPicAdapter;
import com.jx.api.ApiClient;
import com.jx.estate2.ReviewRequest;
import com.jx.util.AppUtils;
import com.jx.util.KeyboardUtils;
import com.jx.view.LoadingDialog;
import com.jx.view.NonScrollableGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 写看楼记
 *
 */
public class WriteNoteActivity extends BaseActivity implements
        View.OnClickListener, com.a.a.a.e {

    private EditText contentEdit;
    private NonScrollableGridView imageGrid;
    /**
     * submitNoteData parses each score view's tag text as an int, so every tag needs a numeric
     * value by then; setScore is what sets them here.
     */
    private TextView lightingScore;
    private TextView renovationScore;
    private TextView ventilationScore;
    private TextView structScore;
    private TextView envScore;
    private TextView easierScore;

    EditPicAdapter imageAdapter;

    private ApiClient uploader;

    private com.a.a.a.f imagePicker;
    private String photoPath;
    /**
     * Set to 291 by pickFromAlbum or 294 by takePhoto, and reused by initImagePicker when
     * onActivityResult finds imagePicker null.
     */
    private int requestCode;

    private ArrayList imagePaths;

    LoadingDialog loadingDialog;

    private int noteId;
    private int communityId;
    private int houseId;

    Handler handler = new WriteNoteHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_write_note_layout);
        // initViews runs first because initData sets the adapter on imageGrid, which initViews
        // looks up.
        initViews();
        initData();
    }

    void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_write_note_text);
        imageGrid = (NonScrollableGridView) findViewById(R.id.gv_upload_pic);

        lightingScore = (TextView) findViewById(R.id.tv_lighting);
        renovationScore = (TextView) findViewById(R.id.tv_enovation);
        ventilationScore = (TextView) findViewById(R.id.tv_Ventilation);

        envScore = (TextView) findViewById(R.id.tv_env);
        structScore = (TextView) findViewById(R.id.tv_struct);
        easierScore = (TextView) findViewById(R.id.tv_easier);

        setListeners();
    }

    void setListeners() {
        imageGrid.setOnItemClickListener(new WriteNoteItemClickListener(this));
        findViewById(R.id.ry_lighting).setOnClickListener(this);
        findViewById(R.id.ry_envoation).setOnClickListener(this);
        findViewById(R.id.ry_struct).setOnClickListener(this);
        findViewById(R.id.ry_env).setOnClickListener(this);
        findViewById(R.id.ry_easier).setOnClickListener(this);
        findViewById(R.id.ry_ventilation).setOnClickListener(this);
    }

    void initData() {
        uploader = new ApiClient(this, handler);
        imagePaths = new ArrayList();
        // The list holds this one entry before any picture is chosen, so submitNote's getPic(0)
        // reads it.
        imagePaths.add(new com.a.a.a.b_2());

        imageAdapter = new EditPicAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);

        loadingDialog = new LoadingDialog(this, false);

        // Missing extras default to -1 for the note id and 0 for the item ids.
        noteId = getIntent().getIntExtra("id", -1);
        communityId = getIntent().getIntExtra("commnutity_id", 0);
        houseId = getIntent().getIntExtra("house_id", 0);
        boolean action = getIntent().getBooleanExtra("action", false);
        if (action) {
            // 打开图片选择对话框
            showImageDialog();
        }
    }

    void showImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("上传图片");
        // The index of the tapped item, 0 or 1, is passed to WriteNoteDialogListener.
        builder.setItems(new String[] { "手机相片", "拍照" },
                new WriteNoteDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * i is the grid position handed to WriteNoteDeleteListener; setButton and setButton2 set the
     * positive and negative buttons.
     */
    void confirmDelete(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除图片");
        builder.setMessage("是否删除此图片？");
        AlertDialog dialog = builder.create();
        dialog.setButton("删除", new WriteNoteDeleteListener(this, i));
        dialog.setButton2("取消", new WriteNoteNoOpListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void a(com.a.a.a.b_2 image) {
        // runOnUiThread runs the runnable at once if already on the UI thread, and otherwise posts
        // it there.
        runOnUiThread(new WriteNoteUploadRunnable(this, image));
    }

    @Override
    public void a(String error) {
        // Closes the dialog that pickFromAlbum or takePhoto showed, then shows the message.
        loadingDialog.dismiss();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps 291 in requestCode so onActivityResult and initImagePicker use the same code. The
     * loading dialog is shown before the call that fills photoPath and stays up until
     * onActivityResult or a(String) dismisses it.
     */
    final void pickFromAlbum() {
        this.requestCode = 291;
        imagePicker = new com.a.a.a.f(this, requestCode, "myfolder", true);
        imagePicker.a(this);
        try {
            loadingDialog.show();
            this.photoPath = this.imagePicker.b();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as pickFromAlbum, with request code 294.
     */
    final void takePhoto() {
        this.requestCode = 294;
        imagePicker = new com.a.a.a.f(this, this.requestCode, "myfolder",
                true);
        imagePicker.a(this);
        try {
            loadingDialog.show();
            this.photoPath = this.imagePicker.b();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds imagePicker from the saved requestCode and photoPath, for when onActivityResult
     * runs with the field null.
     */
    private void initImagePicker() {
        imagePicker = new com.a.a.a.f(this, requestCode, "myfolder", true);
        imagePicker.a(this);
        imagePicker.a(photoPath);
    }

    @Override
    public void onDestroy() {
        try {
            // Removes the myfolder tree before the superclass teardown; an IOException is printed
            // and destruction continues.
            AppUtils.deleteRecursively(com.a.a.a.d.a("myfolder"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_of_watch_house_write_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_write_note) {
            submitNote();
        }

        return super.onOptionsItemSelected(item);
    }

    void submitNote() {
        // The dialog is shown only while the activity is not finishing.
        if (!this.isFinishing())
            this.loadingDialog.show();
        // Each submit restarts at entry 0, with a fresh imageList sized to the adapter count.
        imageIndex = 0;
        KeyboardUtils.hideKeyboard(contentEdit);
        imageList = new ArrayList(imageAdapter.getCount());
        // When entry 0 has a null b(), uploading is skipped and the form goes out directly.
        if (imageAdapter.getPic(0).b() != null) {
            uploader.uploadPicture(new File(imageAdapter.getPic(0).b()));
        } else {
            submitNoteData();
        }
    }

    int imageIndex;
    ArrayList imageList;

    void submitNoteData() {
        // The form is sent once imageIndex reaches the adapter count (a full grid of nine has no
        // add slot) or an entry whose b() is null; otherwise the entry at imageIndex is uploaded.
        if ((imageAdapter.getCount() <= imageIndex)
                || (imageAdapter.getPic(imageIndex).b() == null)) {
            ReviewRequest reviewRequest = new ReviewRequest();

            // Tags map to request fields as follows: lighting to sun, struct to layout, renovation
            // to fitment, easier to life, env to env and ventilation to wind.
            reviewRequest.setSun(Integer.parseInt(lightingScore.getTag().toString()));
            reviewRequest.setLayout(Integer.parseInt(structScore.getTag().toString()));
            reviewRequest.setFitment(Integer
                    .parseInt(renovationScore.getTag().toString()));
            reviewRequest.setLife(Integer.parseInt(easierScore.getTag().toString()));
            reviewRequest.setEnv(Integer.parseInt(envScore.getTag().toString()));
            reviewRequest.setWind(Integer.parseInt(ventilationScore.getTag()
                    .toString()));

            reviewRequest.setCommunityId(communityId);
            reviewRequest.setPhotos(this.imageList);
            reviewRequest.setHouseId(houseId);
            reviewRequest.setNote(contentEdit.getText().toString());

            uploader.submitForm(reviewRequest);

        } else {
            uploader.uploadPicture(new File(imageAdapter
                    .getPic(this.imageIndex).b()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A dialog left by pickFromAlbum or takePhoto is dismissed on every result, whatever its
        // code.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // 291 and 294 are the codes set by pickFromAlbum and takePhoto. The data goes to
        // imagePicker, which is rebuilt first if null.
        if ((resultCode == RESULT_OK)
                && ((requestCode == 291) || (requestCode == 294))) {
            if (imagePicker == null) {
                initImagePicker();
            }
            this.imagePicker.a(requestCode, data);
        }
        // 112 is openVote's code. Missing extras give type 0 and score 0, which sets the lighting
        // score to 0.
        if ((resultCode == RESULT_OK) && (requestCode == 112)) {
            setScore(data.getIntExtra("type_extra", 0),
                    data.getIntExtra("score_extra", 0));

        }
    }

    @Override
    public void onClick(View view) {
        // View ids map to score types 0–5, the same numbering setScore and the vote screen's title
        // lookup use; ry_envoation maps to 2, which setScore writes into renovationScore.
        switch (view.getId()) {
            case R.id.ry_lighting:
                openVote(0);
                break;
            case R.id.ry_ventilation:
                openVote(1);
                break;
            case R.id.ry_envoation:
                openVote(2);
                break;
            case R.id.ry_struct:
                openVote(3);
                break;
            case R.id.ry_env:
                openVote(4);
                break;
            case R.id.ry_easier:
                openVote(5);
                break;

            default:
                break;
        }
    }

    /**
     * The type goes out as type_extra, and the vote screen returns that same type with the score.
     */
    void openVote(int id) {
        Intent i = new Intent(this, WriteNoteVoteActivity.class);
        i.putExtra("type_extra", id);
        startActivityForResult(i, 112);
    }

    /**
     * Writes the score as text with the 分 suffix and as the tag. For example, type 3 with value 4
     * sets structScore to 4分 with tag 4. Types outside 0–5 are ignored.
     */
    void setScore(int type, int value) {
        switch (type) {
            case 0:
                lightingScore.setText(value + "分");
                lightingScore.setTag(value);
                break;
            case 1:
                ventilationScore.setText(value + "分");
                ventilationScore.setTag(value);
                break;
            case 2:
                renovationScore.setText(value + "分");
                renovationScore.setTag(value);
                break;
            case 3:
                structScore.setText(value + "分");
                structScore.setTag(value);
                break;
            case 4:
                envScore.setText(value + "分");
                envScore.setTag(value);
                break;
            case 5:
                easierScore.setText(value + "分");
                easierScore.setTag(value);
                break;
            default:
                break;
        }
    }
    
}

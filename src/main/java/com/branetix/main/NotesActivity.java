/*
 * Lists a client's stored notes and lets the user write a new one with an optional category,
 * sub-category and picture. onCreate loads the notes and wires the buttons to onClick, which runs
 * the category menus, the attachment dialog and the send step. A picture comes from the camera or
 * the gallery through showFileChooser and onActivityResult, which set attachPath. Send builds a
 * DBNotes row from the extras and the current choices, saves it, appends it to the list and resets
 * the message and the attachment.
 */
package com.branetix.main;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.database.DBNotes;
import com.branetix.database.DBNotesCat;
import com.branetix.database.DBSubNotesCat;
import com.branetix.databinding.ActivityNotesBinding;
import com.branetix.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Notes of the client given by the "clientId" extra. A note sent here is stored for the job
 * ("jobId") and, when opened from a task, its tasks ("taskIds"), and is queued for the next upload.
 */
public class NotesActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityNotesBinding binding;
    Activity activity;
    /**
     * lstNotes is the adapter's data; sent notes are appended to it in place, so it must stay the
     * list the adapter reads.
     */
    List<DBNotes> lstNotes;
    NotesAdapter adapter;
    /**
     * category and subCategory hold the choices for the next note; both start null, and both stay
     * set after a send.
     */
    DBNotesCat category;
    DBSubNotesCat subCategory;
    /**
     * imgPath is the file the camera is asked to write; attachPath is the file attached to the
     * next note, sent later by the upload as the note's file_path.
     */
    private String imgPath, attachPath;
    /**
     * CAMERA and GALLERY serve both as the type passed to showFileChooser and as the request codes
     * that onActivityResult checks.
     */
    private int CAMERA = 1, GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notes);
        activity = this;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Notes are loaded once and ordered by add_date; the filter is the client only, so notes
        // from any of the client's jobs appear.
        lstNotes = new Select().from(DBNotes.class).where("client_id = ?", getIntent().getStringExtra("clientId")).orderBy("add_date").execute();
        adapter = new NotesAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.layoutToolbar.btnBack.setOnClickListener(this);
        binding.btnCat.setOnClickListener(this);
        binding.btnSubCat.setOnClickListener(this);
        binding.btnAttachment.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.layoutToolbar.btnBack) {
            finish();
        } else if (v == binding.btnCat) {
            // Each menu item id is the index into cats, which lets the click find its category by
            // position; the list is read fresh on each tap.
            final List<DBNotesCat> cats = new Select().from(DBNotesCat.class).execute();
            PopupMenu menu = new PopupMenu(activity, v);
            for (int i = 0; i < cats.size(); i++) {
                menu.getMenu().add(1, i, i, cats.get(i).notes_category);
            }
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    category = cats.get(item.getItemId());
                    binding.btnCat.setText(item.getTitle());
                    // A sub-category belongs to one category, so a new category clears it.
                    subCategory = null;
                    binding.btnSubCat.setText("Sub Category");
                    return true;
                }
            });
            menu.show();
        } else if (v == binding.btnSubCat) {
            if (category == null) {
                Utils.showAlert(activity, "Please select category.");
                return;
            }
            // Sub-categories are filtered by the chosen category's cat_id, so a category must be
            // chosen first, and item ids again index subCats.
            final List<DBSubNotesCat> subCats = new Select().from(DBSubNotesCat.class).where("main_cat_id = ?", category.cat_id).execute();
            PopupMenu menu = new PopupMenu(activity, v);
            for (int i = 0; i < subCats.size(); i++) {
                menu.getMenu().add(1, i, i, subCats.get(i).sub_category_name);
            }
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    subCategory = subCats.get(item.getItemId());
                    binding.btnSubCat.setText(item.getTitle());
                    return true;
                }
            });
            menu.show();
        } else if (v == binding.btnAttachment) {
            final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                // @RequiresApi(M) covers Activity.requestPermissions, which exists from API 23.
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {
                        // The camera needs both camera and storage-write permission; if either is
                        // missing, both are requested with code 111 and nothing opens on this tap.
                        if (!Utils.hasPermission(Manifest.permission.CAMERA, activity) || !Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                        } else {
                            showFileChooser(CAMERA);
                        }
                    } else if (options[item].equals("Choose From Gallery")) {
                        // The gallery needs only read permission, which is requested with code 222
                        // when absent.
                        if (Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity)) {
                            showFileChooser(GALLERY);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
                        }
                    }
                    // Cancel matches neither branch and only closes the dialog.
                    dialog.dismiss();
                }
            }).create().show();
        } else if (v == binding.btnSend) {
            // Only the message is required; category, sub-category and attachment are optional.
            if (Utils.isEmpty(binding.edMessage)) {
                Utils.showAlert(activity, "Please enter message.");
                return;
            }
            DBNotes note = new DBNotes();
            note.client_id = getIntent().getStringExtra("clientId");
            note.job_id = getIntent().getStringExtra("jobId");
            // getStringExtra gives null when "taskIds" is absent, so a note not opened from a task
            // has a null task_id.
            note.task_id = getIntent().getStringExtra("taskIds");
            if (category != null) {
                note.note_category = category.cat_id;
            }
            // The severity of a note is the one set on its sub-category.
            if (subCategory != null) {
                note.sub_category_id = subCategory.sub_cat_id;
                note.severity = subCategory.severity;
            }
            note.notes = binding.edMessage.getText().toString().trim();
            // attachPath is null when no picture was chosen, and the row is then shown without an
            // image.
            note.file_path = attachPath;
            note.add_date = Utils.getCurrentOfflineDate();
            // The row is saved locally first with needToUpload set, so the note is kept without a
            // network and sent by the next upload.
            note.needToUpload = true;
            note.save();
            lstNotes.add(note);
            // The new note is appended at the end, in line with the add_date order, and the list
            // scrolls to it.
            adapter.notifyItemInserted(lstNotes.size() - 1);
            binding.recyclerView.scrollToPosition(lstNotes.size() - 1);
            binding.edMessage.setText("");
            // Clearing attachPath and restoring the icon keeps a picture from being attached to
            // the following note too.
            attachPath = null;
            binding.btnAttachment.setImageResource(R.drawable.ic_attach);
        }
    }

    private void showFileChooser(int type) {
        // By default the gallery picker over external images is used; the camera case replaces
        // this intent below.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (type == CAMERA) {
            File dir = new File(Environment.getExternalStorageDirectory(), "/Futurity/Image");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is the current time to the second followed by .jpg.
            File file = new File(dir, new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date()) + ".jpg");
            // imgPath is kept before the camera starts because onActivityResult takes the path
            // from it, not from the returned intent.
            imgPath = file.getPath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getUriForFile needs a provider declared with the package name plus ".provider" whose
            // paths cover this folder; otherwise it throws IllegalArgumentException.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, getApplicationContext().getPackageName() + ".provider", file));
        }
        // The type is used as the request code, so onActivityResult can tell a camera result from
        // a gallery result.
        startActivityForResult(Intent.createChooser(intent, "Select file"), type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves attachPath, and any earlier attachment, unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA) {
                attachPath = imgPath;
            } else if (requestCode == GALLERY && data != null && data.getData() != null) {
                // Utils.getPath turns the gallery content Uri into a file path; a null result
                // clears the attachment and leaves the button image as it was.
                attachPath = Utils.getPath(activity, data.getData());
            }
            // The attach button shows the picture that goes with the next note.
            if (attachPath != null) {
                Glide.with(activity).load(new File(attachPath)).into(binding.btnAttachment);
            }
        }
    }

    /**
     * One row_job_history_note per note; the picture is the note's local file, when it has one.
     */
    class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_job_history_note, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DBNotes note = lstNotes.get(position);
            // The category and sub-category names are looked up by id on each bind; when no row
            // matches, "-" is shown.
            DBNotesCat cat = new Select().from(DBNotesCat.class).where("cat_id = ?", "" + note.note_category).executeSingle();
            DBSubNotesCat subCat = new Select().from(DBSubNotesCat.class).where("sub_cat_id = ?", "" + note.sub_category_id).executeSingle();
            holder.tvAddDate.setText(Html.fromHtml("<b>Date & Time: </b>" + Utils.getLocalDate(note.add_date, "MMM dd, yyyy HH:mm:ss")));
            holder.tvCategory.setText(Html.fromHtml("<b>Category: </b>" + (cat == null ? "-" : cat.notes_category)));
            holder.tvSubCategory.setText(Html.fromHtml("<b>Sub-Category: </b>" + (subCat == null ? "-" : subCat.sub_category_name)));
            // Severity "3" reads Critical and "2" High; any other value, including none, reads
            // Medium.
            holder.tvSeverity.setText(Html.fromHtml("<b>Severity: </b>" + ("3".equals(note.severity) ? "Critical" : "2".equals(note.severity) ? "High" : "Medium")));
            holder.tvNotes.setText(Html.fromHtml("<b>Notes: </b>" + note.notes));
            // Visibility is set in both branches because a holder is reused for notes with and
            // without a picture.
            if (note.file_path != null) {
                Glide.with(activity).load(new File(note.file_path)).into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return lstNotes.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            CTextView tvAddDate, tvNotes, tvCategory, tvSubCategory, tvSeverity;
            ImageView image;

            MyViewHolder(View view) {
                super(view);
                tvNotes = (CTextView) view.findViewById(R.id.tv_notes);
                tvAddDate = (CTextView) view.findViewById(R.id.tv_date);
                tvSeverity = (CTextView) view.findViewById(R.id.tv_serverity);
                tvCategory = (CTextView) view.findViewById(R.id.tv_category);
                tvSubCategory = (CTextView) view.findViewById(R.id.tv_sub_category);
                image = (ImageView) view.findViewById(R.id.image);
            }
        }
    }
}

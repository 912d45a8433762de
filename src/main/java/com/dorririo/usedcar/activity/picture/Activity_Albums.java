/*
 * Lists the device's image albums, built from one MediaStore query when the screen opens. Tapping
 * an album opens Activity_Photos for it with the allowed photo count. A RESULT_OK from there is
 * passed straight back to this activity's caller, and this screen closes. albumList is filled once
 * and is read by position from both the inline adapter and the click handler.
 */
package com.dorririo.usedcar.activity.picture;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.customview.Item_Album;
import com.dorririo.usedcar.model.M_PhotoAlbum;
import com.dorririo.usedcar.model.M_PhotoItem;
import com.dorririo.usedcar.view.View_Albums;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机相册列表：点击相册进入Activity_Photos选择照片，选好的照片以"photos"返回
 */
public class Activity_Albums extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult matches to accept the result of Activity_Photos.
     */
    private static final int Request_Photos = 1;

    private View_Albums view_albums;
    private List<M_PhotoAlbum> albumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_albums = new View_Albums(context);
        setContentView(view_albums.getView());

        initVariable();
        view_albums.getLayout_title().getLeftBtn().setOnClickListener(this);
        view_albums.getListView_albums().setOnItemClickListener(this);
    }

    private void initVariable() {
        // 按相册(BUCKET_ID)分组，最新的照片在前，也作为相册封面
        Map<String, M_PhotoAlbum> albums = new LinkedHashMap<String, M_PhotoAlbum>();
        // Columns are read by index below: 0 is _ID, 1 is the DATA path, 2 is BUCKET_ID as the
        // grouping key, and 3 is the bucket display name.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The LinkedHashMap keeps albums in first-seen order, so the album holding the
                // most recent photo is listed first. For example, rows camera, shots, camera give
                // [camera (2 photos), shots (1)].
                M_PhotoAlbum album = albums.get(cursor.getString(2));
                if (album == null) {
                    album = new M_PhotoAlbum(cursor.getString(3), cursor.getLong(0));
                    albums.put(cursor.getString(2), album);
                }
                // Every row is appended, including the one that created the album, so each album's
                // photo list is newest first.
                album.getBitList().add(new M_PhotoItem(cursor.getLong(0), cursor.getString(1)));
            }
            // If the query returns null, albumList stays empty and the list shows no rows.
            cursor.close();
        }
        albumList = new ArrayList<M_PhotoAlbum>(albums.values());
        view_albums.getListView_albums().setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return albumList.size();
            }

            @Override
            public Object getItem(int position) {
                return albumList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as Item_Album and rebound to the album at this
                // position.
                Item_Album item = convertView == null ? new Item_Album(context) : (Item_Album) convertView;
                item.setData(context, albumList.get(position));
                return item;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_leftBtn) finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The photo count from the launching intent is forwarded, defaulting to 16 when absent.
        startActivityForResult(new Intent(context, Activity_Photos.class)
                .putExtra("albums", albumList.get(position))
                .putExtra("photoNum", getIntent().getIntExtra("photoNum", 16)), Request_Photos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Request_Photos && resultCode == RESULT_OK) {
            // Only the photos extra is copied. A cancelled pick leaves this screen open, so
            // another album can be chosen.
            setResult(RESULT_OK, new Intent().putExtra("photos", data.getSerializableExtra("photos")));
            finish();
        }
    }
}

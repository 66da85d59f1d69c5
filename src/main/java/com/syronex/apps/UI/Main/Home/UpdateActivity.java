/*
 * Lets the user fill two picture slots through a camera-or-album sheet, crops each pick to a
 * square 480 by 480 JPEG and shows it in the tapped slot. On submit with a phone number, it shows
 * a dialog whose button stores "ok" through PreferencesUtil.saveIndex and closes the screen. Picks
 * flow from the ALBUM or CAMERA result into cutImg, then to the crop activity, and back as
 * CUT_PHOTO, where Glide loads the file. Two fields carry state across this round trip: index
 * remembers the slot that opened the sheet, and cut_picture_path remembers the crop output file.
 */
package com.syronex.apps.UI.Main.Home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.View.BottomDialog;
import com.syronex.apps.UI.View.MyDialog;
import com.syronex.apps.utils.ChoosePictureUtils;
import com.syronex.apps.utils.Constants;
import com.syronex.apps.utils.ImageTool;
import com.syronex.apps.utils.PreferencesUtil;

import java.io.File;

public class UpdateActivity extends BasicActivity {

    private TextView tv_title;
    private int path = 1;
    private EditText ed_phone;
    private ImageView iv_pic_1;
    private ImageView iv_pic_2;
    /**
     * 1 for iv_pic_1, 0 for iv_pic_2; set on the tap and read only when the crop result arrives.
     */
    private int index;
    /**
     * File the crop activity writes to; kept here because the crop result Intent carries no path.
     */
    private String cut_picture_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("身份验证");
        ed_phone = findViewById(R.id.ed_phone);
        iv_pic_1 = findViewById(R.id.iv_pic_1);
        iv_pic_1.setOnClickListener(this);
        iv_pic_2 = findViewById(R.id.iv_pic_2);
        iv_pic_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic_1:
                // The slot is only known at tap time, so it is stored before the sheet opens, for
                // use after the camera or album and the crop have returned.
                index = 1;
                new BottomDialog(this)
                        .builder()
                        .setOneButton(getString(R.string.camera_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChoosePictureUtils.openCamera(UpdateActivity.this);
                            }
                        })
                        .setTwoButton(getString(R.string.gallery_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChoosePictureUtils.openAlbum(UpdateActivity.this);
                            }
                        })
                        .setThreeButton(getString(R.string.cancel), null)
                        .show();
                break;
            case R.id.iv_pic_2:
                index = 0;
                new BottomDialog(this)
                        .builder()
                        .setOneButton(getString(R.string.camera_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChoosePictureUtils.openCamera(UpdateActivity.this);
                            }
                        })
                        .setTwoButton(getString(R.string.gallery_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChoosePictureUtils.openAlbum(UpdateActivity.this);
                            }
                        })
                        .setThreeButton(getString(R.string.cancel), null)
                        .show();
                break;
            case R.id.tv_login:
                // Only the phone field is checked before the confirmation dialog; the picture
                // slots are not.
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                    return;
                }
                new MyDialog(this)
                        .builder()
                        .setTitle(getString(R.string.hint))
                        .setMsg("已提交，请等待工作人员审核", R.color.black)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving happens only when the dialog button is pressed, so
                                // leaving the dialog another way stores nothing.
                                PreferencesUtil.saveIndex(UpdateActivity.this, "ok");
                                finish();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result, including a cancelled crop, returns here, so the slot
        // keeps its previous image.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == ChoosePictureUtils.ALBUM) {              //相册选择返回
            if (data == null)
                return;
            Uri uri = data.getData();
            if (uri == null)
                return;
            // The album returns a content Uri; querying its DATA column gives a file path, which
            // ImageTool turns back into a Uri for the crop intent.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null)
                return;
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(proj[0]));
            cursor.close();
            cutImg(ImageTool.getUriByPath(this, path));
        } else if (requestCode == ChoosePictureUtils.CAMERA) {       //相机返回
            // The camera result is read from the static ChoosePictureUtils.imageUri, not from the
            // result Intent.
            cutImg(ChoosePictureUtils.imageUri);
        } else if (requestCode == ChoosePictureUtils.CUT_PHOTO) {   //裁剪返回
            // The crop wrote to cut_picture_path, so the image is loaded from that file; index 0
            // targets iv_pic_2 and any other value iv_pic_1.
            Glide
                    .with(this)
                    .load(cut_picture_path)
                    .into(index == 0 ? iv_pic_2 : iv_pic_1);
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri uri
     */
    private void cutImg(Uri uri) {
        // A null Uri skips cropping entirely, leaving cut_picture_path unchanged.
        if (uri == null)
            return;
        // A new file name is made for each crop, so a later pick does not overwrite an earlier
        // crop's file.
        cut_picture_path = Constants.MAIN_PATH + "/" + Constants.getPhotoName();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("output", Uri.fromFile(new File(cut_picture_path)));
        intent.putExtra("aspectX", 1);           // 裁剪比例 1:1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        // With scale and scaleUpIfNeeded, picks smaller than this are enlarged to the full 480 by
        // 480 output.
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // false makes the cropper write to the output file instead of placing a bitmap in the
        // result Intent, which is why the CUT_PHOTO branch reads the file.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, ChoosePictureUtils.CUT_PHOTO);
    }
}

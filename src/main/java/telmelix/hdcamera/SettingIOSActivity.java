/*
 * Settings screen for three camera switches and the photo size, all saved through SaveShare as
 * soon as they change. onCreate first shows the saved values and only then attaches the listeners,
 * so showing the saved state never writes it back. The photo size is stored as an index into
 * Var.strPhotoSize and picked from a bottom dialog that lists that array. Going back always opens
 * CameraActivity with a slide animation and finishes this screen.
 */
package telmelix.hdcamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import telmelix.hdcamera.Adpter.PhotoSizeAdapter;

public class SettingIOSActivity extends Activity implements View.OnClickListener {
    private ImageView btnBack;
    private CheckBox cbTouchTakePhoto, cbSound, cbLocation;
    private LinearLayout llPhotoSize, llSavePath, llRate;
    private TextView tvSizeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ios);
        btnBack = (ImageView) findViewById(R.id.imgBack);
        btnBack.setOnClickListener(this);
        cbTouchTakePhoto = (CheckBox) findViewById(R.id.cbTouchTakePhoto);
        cbSound = (CheckBox) findViewById(R.id.cbSound);
        cbLocation = (CheckBox) findViewById(R.id.cbLocation);
        llPhotoSize = (LinearLayout) findViewById(R.id.llPhotoSize);
        llSavePath = (LinearLayout) findViewById(R.id.llSavepath);
        tvSizeValue = (TextView) findViewById(R.id.tvSizeValue);
        // Must run before the listeners are attached; otherwise each restored value would fire a
        // listener and be written to SaveShare again.
        setStatusCb();
        cbTouchTakePhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The switch already holds isChecked, so the setChecked call below changes nothing
                // and CompoundButton does not fire the listener again.
                SaveShare.addTouchCamera(SettingIOSActivity.this, isChecked);
                cbTouchTakePhoto.setChecked(isChecked);
            }
        });
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                SaveShare.addSound(SettingIOSActivity.this, isChecked);
                cbSound.setChecked(isChecked);
            }
        });
        cbLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                SaveShare.addLocation(SettingIOSActivity.this, isChecked);
                cbLocation.setChecked(isChecked);
            }
        });
        llPhotoSize.setOnClickListener(this);
        llSavePath.setOnClickListener(this);
        // The stored value is used as an array index, so it must lie within Var.strPhotoSize or
        // this line throws.
        tvSizeValue.setText(Var.strPhotoSize[SaveShare
                .getPhotoSIze(SettingIOSActivity.this)]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                startActivity(new Intent(SettingIOSActivity.this,
                        CameraActivity.class));
                finish();
                // Slides the settings screen out to the right as the camera screen comes in from
                // the left.
                overridePendingTransition(R.anim.move_left_in_activity,
                        R.anim.move_right_out_activity);
                break;

            case R.id.llPhotoSize:
                dialogPhotoSize();
                break;

            default:
                break;
        }
    }

    /**
     * Copies each saved flag onto its checkbox; a false flag leaves the box unchecked.
     */
    private void setStatusCb() {
        if (SaveShare.getTouchCamera(SettingIOSActivity.this)) {
            cbTouchTakePhoto.setChecked(true);
        } else {
            cbTouchTakePhoto.setChecked(false);
        }
        if (SaveShare.getSound(SettingIOSActivity.this)) {
            cbSound.setChecked(true);
        } else {
            cbSound.setChecked(false);
        }
        if (SaveShare.getLocation(SettingIOSActivity.this)) {
            cbLocation.setChecked(true);
        } else {
            cbLocation.setChecked(false);
        }

    }

    /**
     * Opens a dialog pinned to the bottom of the screen that lists every entry of
     * Var.strPhotoSize. A tap saves the tapped position as the photo size index and updates the
     * label; the cancel button only closes the dialog.
     */
    public void dialogPhotoSize() {
        final Dialog dialog = new Dialog(SettingIOSActivity.this);
        // The no-title feature has to be requested before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ll_photo_size);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        ListView lvPhotoSize = (ListView) dialog.findViewById(R.id.lvPhotoSize);
        Button btnHuy = (Button) dialog.findViewById(R.id.btnHuy);
        lvPhotoSize.setAdapter(new PhotoSizeAdapter(SettingIOSActivity.this,
                Var.strPhotoSize));
        lvPhotoSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list position is stored directly, so the order of Var.strPhotoSize defines
                // what each saved index means.
                SaveShare.addPhotoSIze(SettingIOSActivity.this, position);
                tvSizeValue.setText(Var.strPhotoSize[position]);
                dialog.dismiss();
            }
        });
        btnHuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A transparent window background lets the layout's own shape show at the screen's bottom
        // edge.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the camera screen too, but with the opposite animations to the back
        // icon; the event then still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(SettingIOSActivity.this,
                    CameraActivity.class));
            finish();
            overridePendingTransition(R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity);
        }
        return super.onKeyDown(keyCode, event);
    }
}

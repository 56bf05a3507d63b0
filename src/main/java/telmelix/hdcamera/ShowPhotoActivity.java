/*
 * Shows the photo whose file path arrives in the pathImageEdit intent extra, decoded at full size
 * into an ImageView built in code.
 */
package telmelix.hdcamera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class ShowPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imgPhoto = new ImageView(this);
        imgPhoto.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("pathImageEdit")));
        setContentView(imgPhoto);
    }
}

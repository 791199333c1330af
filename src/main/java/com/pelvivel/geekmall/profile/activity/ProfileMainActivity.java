/*
 * Shows the logged-in user's profile and edits it. onResume refills nickname, gender and avatar
 * from GeekApplication's current user and requests the default address through
 * ProfileAddressCallback. Clicks open the other profile screens or the photo and gender dialogs,
 * whose helper listeners call back into this activity. An avatar change has three steps: the
 * picture returns through onActivityResult, uploadBase64Photo sends it, and uploadPhoto then gets
 * the stored path.
 */
package com.pelvivel.geekmall.profile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.home.activity.AccountActivity;
import com.pelvivel.geekmall.views.MessageDialog;
import com.pelvivel.geekmall.views.SexChoiceDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's profile: avatar, nickname, gender and default address, and the ways to the other
 * profile screens.
 */
public class ProfileMainActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Request codes for startActivityForResult that onActivityResult switches on; they must stay
     * distinct.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    static final int REQUEST_PICK_PHOTO = 2;
    static final int REQUEST_NICKNAME = 3;
    // The longer side of an uploaded avatar, in pixels.
    private static final int PHOTO_SIZE = 480;

    /**
     * Left package-private for the helper classes that receive this activity.
     */
    ImageView avatarView;
    TextView nicknameView;
    TextView genderView;
    TextView addressView;
    Dialog photoDialog;
    SexChoiceDialog genderDialog;
    // The view whose keyboard ProfileDismissListener hides when the photo dialog closes.
    View decorView;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.profile_main_activity);
        initView();
    }

    private void initView()
    {
        avatarView = (ImageView)findViewById(R.id.avatar);
        nicknameView = (TextView)findViewById(R.id.nickname);
        genderView = (TextView)findViewById(R.id.gender);
        addressView = (TextView)findViewById(R.id.address);
        // Every row in this array reaches onClick; a row left out gets no click handling from this
        // activity.
        int[] ids = {R.id.avatar_layout, R.id.nickname_layout, R.id.gender_layout, R.id.account_layout, R.id.like_layout, R.id.footprint_layout, R.id.money_layout, R.id.income_layout, R.id.sales_rank_layout, R.id.safe_layout, R.id.about_layout};
        for (int id : ids)
            findViewById(id).setOnClickListener(this);
        genderDialog = new SexChoiceDialog(this, new ProfileMaleClickListener(this), new ProfileFemaleClickListener(this));
        // Built once and reused; its three buttons take the camera, the gallery and cancel.
        photoDialog = new Dialog(this, R.style.dialog);
        photoDialog.setContentView(R.layout.profile_photo_dialog);
        photoDialog.findViewById(R.id.take_photo).setOnClickListener(new ProfileTakePhotoListener(this));
        photoDialog.findViewById(R.id.pick_photo).setOnClickListener(new ProfilePickPhotoListener(this));
        photoDialog.findViewById(R.id.cancel).setOnClickListener(new ProfileDismissListener(this));
        decorView = getWindow().getDecorView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Shown again on every return, so a change made on another screen appears here.
        showUser();
    }

    private void showUser()
    {
        User user = GeekApplication.getCurrentUser();
        // When logged out, the views keep their layout text and no address is requested.
        if (user == null)
            return;
        nicknameView.setText(user.getNickname());
        // Any sex other than 1 shows as female, matching setGender's codes 1 and 0.
        genderView.setText(user.getSex() == 1 ? "男" : "女");
        if (!TextUtils.isEmpty(user.getImgUrl()))
        {
            // The same address rule as ProfileAvatarCallback: a relative path lives on the upload host.
            String url = "http://www.shop.example/upload" + user.getImgUrl();
            // An address already starting with http is used as it is; otherwise the stored path,
            // e.g. "/a.jpg", is appended to the upload prefix.
            if (user.getImgUrl().startsWith("http"))
                url = user.getImgUrl();
            // Resized to an 80 dp square and passed through ImageLoader's RoundedCorners with 120;
            // the default avatar shows until the picture loads.
            ImageLoader.getInstance(this).getPicasso().load(url).placeholder(R.drawable.avatar_default).resize(DensityUtils.dpToPx(this, 80.0f), DensityUtils.dpToPx(this, 80.0f)).transform(ImageLoader.getInstance(this).new RoundedCorners(120.0f)).into(avatarView);
        }
        // The address is fetched on every showUser call, whether or not there is an avatar.
        progressDialog.show();
        MallApi.getInstance().getDefaultAddress(this, user.getToken(), user.getId(), new ProfileAddressCallback(this), createErrorListener(""));
    }

    /**
     * Sends the gender code (1 male, 0 female) with the unchanged nickname and, as
     * ModifyNameActivity does, an empty token.
     */
    final void setGender(int sex)
    {
        User user = GeekApplication.getCurrentUser();
        MallApi.getInstance().updateUserInfo(this, user.getId(), "", user.getNickname(), sex, new ProfileUserCallback(this), createErrorListener(""));
    }

    /**
     * Makes the uploaded picture at path the user's avatar: the path goes in the name slot, which
     * the server takes as the avatar when it is an uploaded picture's address.
     */
    final void uploadPhoto(String path)
    {
        User user = GeekApplication.getCurrentUser();
        // Keeps the current sex so only the avatar changes.
        MallApi.getInstance().updateUserInfo(this, user.getId(), "", path, user.getSex(), new ProfileAvatarCallback(this), createErrorListener(""));
    }

    /**
     * Sends the picture as base64 JPEG; ProfilePhotoCallback then makes its stored path the avatar.
     */
    final void uploadBase64Photo(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 85, encoded with NO_WRAP so the base64 text has no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        List<String> photos = new ArrayList<String>();
        photos.add(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
        MallApi.getInstance().uploadBase64Photo(this, photos, GeekApplication.getCurrentUser().getToken(), new ProfilePhotoCallback(this), createErrorListener(""));
    }

    // Decodes the picked picture at most about PHOTO_SIZE pixels on its longer side.
    private Bitmap decodePhoto(Uri uri) throws IOException
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, so no pixels are held in memory.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try
        {
            BitmapFactory.decodeStream(in, null, options);
        } finally
        {
            in.close();
        }
        int sample = 1;
        // The sample doubles while halving again would still leave the longer side at least
        // PHOTO_SIZE. For 4000x3000: 4000/2, 4000/4 and 4000/8 (500) are all at least 480, so
        // sample reaches 8, and 4000/16 = 250 stops it, giving 500x375. A picture under 960 on its
        // longer side decodes at full size.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= PHOTO_SIZE)
            sample *= 2;
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        try
        {
            return BitmapFactory.decodeStream(in, null, options);
        } finally
        {
            in.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or nickname screen changes nothing.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode)
        {
            case REQUEST_NICKNAME:
                // ModifyNameActivity has stored the new user; only the label needs it.
                nicknameView.setText(GeekApplication.getCurrentUser().getNickname());
                return;
            // The camera's picture is uploaded as given, without decodePhoto's downscaling.
            case REQUEST_TAKE_PHOTO:
                // Without an output address the camera returns its picture as the "data" extra.
                if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap)
                    uploadBase64Photo((Bitmap)data.getExtras().get("data"));
                return;
            case REQUEST_PICK_PHOTO:
                // A result without a content address leaves the avatar unchanged.
                if (data == null || data.getData() == null)
                    return;
                try
                {
                    // decodeStream gives null for data that is not a picture, and then nothing is
                    // uploaded.
                    Bitmap bitmap = decodePhoto(data.getData());
                    if (bitmap != null)
                        uploadBase64Photo(bitmap);
                } catch (IOException e)
                {
                    // An unreadable picture shows the exception's message instead of uploading.
                    new MessageDialog(this, e.getMessage()).show();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // About is open to everyone, so it is handled before the login test.
        if (id == R.id.about_layout)
        {
            startActivity(new Intent(this, AboutActivity.class));
            return;
        }
        // Every other way needs a logged-in user.
        if (GeekApplication.getCurrentUser() == null)
        {
            new MessageDialog(this, getString(R.string.profile_login_first)).show();
            return;
        }
        // income_layout appears twice in the chain: without an agent it only shows a message, and
        // with one it opens InComeActivity.
        if (id == R.id.avatar_layout)
            photoDialog.show();
        else if (id == R.id.nickname_layout)
            startActivityForResult(new Intent(this, ModifyNameActivity.class), REQUEST_NICKNAME);
        else if (id == R.id.gender_layout)
            genderDialog.show();
        else if (id == R.id.account_layout)
            startActivity(new Intent(this, AccountActivity.class));
        else if (id == R.id.like_layout)
            startActivity(new Intent(this, LikeActivity.class));
        else if (id == R.id.footprint_layout)
            startActivity(new Intent(this, FootPrintActivity.class));
        else if (id == R.id.money_layout)
            startActivity(new Intent(this, MoneyActivity.class));
        else if (id == R.id.income_layout && GeekApplication.getAgent() == null)
            new MessageDialog(this, getString(R.string.profile_not_agent)).show();
        else if (id == R.id.income_layout)
            startActivity(new Intent(this, InComeActivity.class));
        else if (id == R.id.sales_rank_layout)
            startActivity(new Intent(this, SalesRankActivity.class));
        else if (id == R.id.safe_layout)
            startActivity(new Intent(this, SafeActivity.class));
    }
}

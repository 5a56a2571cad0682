/*
 * Shows a photo full-screen above a tool bar and lets the user save, share, edit or delete it.
 * onCreate reads the image source from the intent (a "bitmapio" file path or the intent's data
 * URI), the share target name and the screen ratio, and initView then sizes the layout and wires
 * the buttons. onResume reloads the bitmap and builds the handler that performs the save. A
 * successful save records savedPath and isSaved, after which back leaves without asking and delete
 * also removes the saved copy. The static helpers turn content and document URIs into file paths
 * so the source image can be deleted.
 */
package meltavik.best.libcamera.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import meltavik.best.libcamera.R;

import java.io.File;

import lib.bitmap.io.util.BitmapIoUtil;

import org.cyvirix.lib.bitmap.output.save.BitmapSaver;
import org.cyvirix.lib.bitmap.output.save.SaveDIR;
import org.cyvirix.lib.bitmap.output.save.SaveListener;
import org.cyvirix.lib.loader.AsyncBitmapLoader;
import org.cyvirix.lib.loader.OnBitmapLoadedListener;
import org.cyvirix.lib.util.ScreenUtil;

public class TemplatePreviewActivity extends AppCompatActivity
{
    /**
     * Created anew in each onResume; message 1 saves the bitmap, and message 2 redraws the preview
     * from bitmapPath.
     */
    private android.os.Handler messageHandler;
    /**
     * File path of the last successful save, which the delete dialog removes along with the
     * source.
     */
    private String savedPath;
    /**
     * The decoded image in the preview. This activity recycles it on reload, after a failed save
     * and in onDestroy, clearing the view before each recycle.
     */
    private Bitmap bitmap;
    private Uri imageUri;
    /**
     * Path from the "bitmapio" extra; when it is set, it is used instead of imageUri as the
     * source.
     */
    private String bitmapPath;
    /**
     * Set once a save succeeds; from then on both back paths close the screen without the exit
     * dialog.
     */
    private Boolean isSaved = Boolean.valueOf(false);
    private LinearLayout bottomLayout;
    private FrameLayout previewFrame;
    private PopupWindow popupWindow;
    private ImageView previewImage;
    private String shareActivityName;
    private View shareView;
    private View saveView;
    private View editorView;
    private View deleteView;
    /**
     * From the "screen_ratio" extra, 1 by default. With 0 the preview frame keeps its layout
     * height, while the tool bar is still sized by the 4:3 rule.
     */
    private int screenRatio = 1;

    /**
     * Deletes the image at the given path. It looks up the media store row whose _data equals the
     * path and deletes through that row's URI, which counts as success only if exactly one row
     * goes. With no matching row it deletes the file itself, returning false when no such file
     * exists. The cursor is closed in every case.
     */
    @SuppressWarnings("deprecation")
    private boolean deleteImageFile(String paramString)
    {
        boolean result = false;
        ContentResolver localContentResolver = getContentResolver();
        Cursor localCursor = null;
        try
        {
            localCursor = android.provider.MediaStore.Images.Media.query(localContentResolver, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id"}, "_data=?", new String[]{paramString}, null);
        } catch (Exception localException)
        {
            // a failed lookup is handled below like a missing entry
        }
        try
        {
            if (localCursor != null && localCursor.moveToFirst())
            {
                long l = localCursor.getLong(0);
                Uri localUri = ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, l);
                result = getContentResolver().delete(localUri, null, null) == 1;
            } else {
                // not indexed by the media store, delete the plain file
                File file = new File(paramString);
                if (file.exists()) {
                    result = file.delete();
                }
            }
        }
        finally
        {
            if (localCursor != null) {
                localCursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the _data column of the first row the query matches, or null when the provider gives
     * no cursor or no rows; the selection and its arguments pass through unchanged.
     * getColumnIndexOrThrow throws IllegalArgumentException if the result lacks that column, and
     * the finally block closes the cursor even on the early return.
     */
    @SuppressWarnings("deprecation")
    public static String getDataColumn(Context paramContext, Uri paramUri, String paramString, String[] paramArrayOfString)
    {
        Cursor localCursor = null;
        String str1 = "_data";

        String[] arrayOfString = new String[1];
        arrayOfString[0] = str1;
        try
        {
            localCursor = paramContext.getContentResolver().query(paramUri, arrayOfString, paramString, paramArrayOfString, null);
            if (localCursor == null || !localCursor.moveToFirst())
            {
                return null;
            }
            int i = localCursor.getColumnIndexOrThrow("_data");
            return localCursor.getString(i);
        }
        finally
        {
            if (localCursor != null) {
                localCursor.close();
            }
        }
    }

    /**
     * Converts a URI to a file path, returning null for null input or anything it does not
     * recognise. On API 19 and up, document URIs are handled by their authority; every other URI
     * is handled by its scheme: content URIs go through getDataColumn and file URIs give their own
     * path.
     */
    @TargetApi(19)
    public static String getPathFromUri(Activity paramActivity, Uri paramUri)
    {
        if ((paramActivity == null) || (paramUri == null)) {
            return null;
        }
        if ((Build.VERSION.SDK_INT >= 19) && (DocumentsContract.isDocumentUri(paramActivity, paramUri)))
        {
            if (isExternalStorageDocument(paramUri))
            {
                // Document ids have the form volume:relative-path, so "primary:DCIM/a.jpg" becomes
                // the external storage directory plus "/DCIM/a.jpg". Ids on other volumes fall
                // through to null, and an id with no colon makes split[1] throw.
                String[] split = DocumentsContract.getDocumentId(paramUri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            else
            {
                if (isDownloadsDocument(paramUri))
                {
                    // The downloads id must be numeric, since Long.valueOf throws
                    // NumberFormatException otherwise. It is appended to the public downloads URI
                    // before the _data lookup.
                    String documentId = DocumentsContract.getDocumentId(paramUri);
                    return getDataColumn(paramActivity,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(documentId)), null, null);
                }
                if (isMediaDocument(paramUri))
                {
                    // An id such as "image:42" selects the images table and queries it for _id 42.
                    String[] split = DocumentsContract.getDocumentId(paramUri).split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(paramActivity, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        }
        else
        {
            // Reached for every URI below API 19 and for non-document URIs above it.
            if ("content".equalsIgnoreCase(paramUri.getScheme()))
            {
                // For this authority the last path segment is returned as the path, with no _data
                // query.
                if (isGooglePhotosUri(paramUri)) {
                    return paramUri.getLastPathSegment();
                }
                return getDataColumn(paramActivity, paramUri, null, null);
            }
            if ("file".equalsIgnoreCase(paramUri.getScheme()))
            {
                return paramUri.getPath();
            }
        }
        return null;
    }

    /**
     * These checks, and isMediaDocument further down, compare only the URI authority with a fixed
     * provider name; a null authority gives false.
     */
    public static boolean isDownloadsDocument(Uri paramUri)
    {
        return "com.android.providers.downloads.documents".equals(paramUri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri paramUri)
    {
        return "com.android.externalstorage.documents".equals(paramUri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri paramUri)
    {
        return "com.google.android.apps.photos.content".equals(paramUri.getAuthority());
    }

    /**
     * Sizes the preview frame to a 4:3 portrait area from the screen width, gives the tool bar the
     * remaining height, and then attaches the button listeners. On a 1080 by 1920 screen the
     * preview gets 1440 and the bar 480. previewImage is looked up last, but the listeners only
     * read it when clicked.
     */
    private void initView()
    {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);
        previewFrame = ((FrameLayout)findViewById(R.id.ly_main));
        bottomLayout = ((LinearLayout)findViewById(R.id.bottom_tool));
        // 4:3 preview area, the tool bar takes the rest of the screen
        int previewHeight = (int)(4.0F * screenWidth / 3.0F);
        if (screenRatio != 0)
        {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)previewFrame.getLayoutParams();
            layoutParams.height = ((int)(previewHeight));
            previewFrame.setLayoutParams(layoutParams);
        }
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)bottomLayout.getLayoutParams();
        localLayoutParams.height = ((int)(screenHeight - previewHeight));
        bottomLayout.setLayoutParams(localLayoutParams);
        saveView = findViewById(R.id.ly_save);
        saveView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                // The save runs through messageHandler, which is created in onResume.
                messageHandler.sendEmptyMessage(1);
            }
        });
        deleteView = findViewById(R.id.ly_delete);
        deleteView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramDialogInterface)
            {
                showDeleteDialog();
            }
        });
        // Leaves at once after a save; otherwise it closes an open popup first and only then asks
        // for confirmation. onKeyDown repeats these steps for the hardware back key.
        findViewById(R.id.camera_setting_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramDialogInterface)
            {
                if (isSaved)
                {
                    // Clearing the view before finishing drops its reference to the bitmap that
                    // onDestroy recycles.
                    previewImage.setImageBitmap(null);
                    finish();
                    overridePendingTransition(0, 0);
                    return;
                }
                if ((popupWindow != null) && (popupWindow.isShowing()))
                {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return;
                }
                showExitDialog();
            }
        });
        shareView = findViewById(R.id.ly_share);
        shareView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramDialogInterface)
            {
                // prepareShare is an empty hook here, run before the save that opens the share
                // screen.
                prepareShare();
                shareBitmap(bitmap);
            }
        });
        editorView = findViewById(R.id.ly_editor);
        editorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramDialogInterface)
            {
                // Saves the current bitmap as JPEG to the app pictures directory and, if a URI
                // comes back, opens the class from getShareTargetClass with that URI under
                // "SelectPicturePath". A failed save does nothing.
                BitmapSaver.saveBitmap(getApplicationContext(), bitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveListener()
                {
                    @Override
                    public void onSaved(String path, Uri uri)
                    {
                        if (uri == null)
                        {
                            return;
                        }
                        Intent shareIntent = new Intent(TemplatePreviewActivity.this, getShareTargetClass());
                        shareIntent.putExtra("SelectPicturePath", uri);
                        // Uses request code 272, the same one shareBitmap uses.
                        TemplatePreviewActivity.this.startActivityForResult(shareIntent, 272);
                    }

                    @Override
                    public void onSaveFailed(Exception e)
                    {
                    }
                });
            }
        });
        previewImage = ((ImageView)findViewById(R.id.img_preview));
    }

    public static boolean isMediaDocument(Uri paramUri)
    {
        return "com.android.providers.media.documents".equals(paramUri.getAuthority());
    }

    /**
     * Clears and recycles any previous bitmap, then loads the source again. A set bitmapPath is
     * read synchronously; otherwise imageUri is loaded through AsyncBitmapLoader at screen width,
     * and the field is set only when the callback delivers a usable bitmap, so until then it stays
     * null.
     */
    private void loadPreviewBitmap()
    {
        previewImage.setImageBitmap(null);
        if (bitmap != null)
        {
            if (!bitmap.isRecycled())
            {
                bitmap.recycle();
            }
        }
        bitmap = null;
        if (bitmapPath == null)
        {
            AsyncBitmapLoader.loadBitmap(this, imageUri, ScreenUtil.getScreenWidth(this), new OnBitmapLoadedListener()
            {
                @Override
                public void onBitmapLoaded(Bitmap ptr)
                {
                    if ((ptr != null) && (!ptr.isRecycled()))
                    {
                        bitmap = ptr;
                        previewImage.setImageBitmap(bitmap);
                    }
                }
            });
            return;
        }
        bitmap = BitmapIoUtil.readBitmap(bitmapPath);
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            previewImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Asks for confirmation before leaving; OK clears the view and closes with no transition
     * animation. It does nothing if the activity is finishing or, on API 17 and up, already
     * destroyed, because a dialog cannot be shown on a window that is going away.
     */
    protected void showExitDialog()
    {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17){
            if (isDestroyed()){return;}
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(TemplatePreviewActivity.this);
        builder.setMessage(R.string.dialog_message);
        builder.setTitle(R.string.dialog_prompt);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                previewImage.setImageBitmap(null);
                finish();
                overridePendingTransition(0,0);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Confirms deletion of the shown image, with the same finishing and destroyed checks as
     * showExitDialog.
     */
    protected void showDeleteDialog()
    {

        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17){
            if (isDestroyed()){return;}
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TemplatePreviewActivity.this);
        builder.setMessage(R.string.dialog_delete_message);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // With no source URI, only the saved copy is deleted and the screen always closes.
                // With a URI, a content URI is first turned into a file path; one with no path
                // counts as a failed delete. The saved copy is deleted either way, but the screen
                // stays open if deleting the source fails.
                boolean isSuccess = true;
                if (imageUri != null)
                {
                    // For a file URI, getPath is already the file path.
                    String path = imageUri.getPath();
                    if (imageUri.toString().contains("content://"))
                    {
                        path = getPathFromUri(TemplatePreviewActivity.this, imageUri);
                    }
                    isSuccess = path != null && deleteImageFile(path);
                    if (isSaved) {
                        deleteImageFile(savedPath);
                    }
                    if (!isSuccess) {
                        return;
                    }
                } else {
                    if (isSaved) {
                        deleteImageFile(savedPath);
                    }
                }
                previewImage.setImageBitmap(null);
                finish();
                overridePendingTransition(0,0);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Tells the user the save finished. Its only button sets isSaved, which onSaved has already
     * set, and closes the dialog.
     */
    protected void showSaveDialog()
    {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17){
            if (isDestroyed()){return;}
        }


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TemplatePreviewActivity.this);
        builder.setMessage(R.string.dialog_save_message);
        builder.setNegativeButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                isSaved = Boolean.valueOf(true);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Returns null in this class; the editor action uses the result as the activity to open.
     */
    public Class getShareTargetClass()
    {
        return null;
    }

    /**
     * Saves the bitmap field as JPEG to the app pictures directory, then opens the activity named
     * by the "ShareActivity" extra, passing the saved URI as a string and a "fromPreviewActivity"
     * marker. A missing URI or an unknown class name leaves the screen unchanged, and a failed
     * save is ignored.
     */
    protected void shareBitmap(Bitmap bitmap)
    {
        BitmapSaver.saveBitmap(getApplicationContext(), this.bitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveListener()
        {
            @Override
            public void onSaved(String path, final Uri uri)
            {
                if (uri == null)
                {
                    return;
                }
                try
                {

                    Intent shareIntent = new Intent(TemplatePreviewActivity.this, Class.forName(shareActivityName));
                    shareIntent.putExtra("uri", uri.toString());
                    shareIntent.putExtra("fromPreviewActivity", "yes");
                    startActivityForResult(shareIntent, 272);
                } catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSaveFailed(Exception ex)
            {
            }
        });
    }

    /**
     * Empty hook called before each share.
     */
    public void prepareShare()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; the feature has
        // to be requested before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_preview);
        // The extras are read before initView because it sizes the frame from screenRatio.
        shareActivityName = getIntent().getStringExtra("ShareActivity");
        bitmapPath = getIntent().getStringExtra("bitmapio");
        screenRatio = getIntent().getIntExtra("screen_ratio", 1);
        imageUri = getIntent().getData();
        initView();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the bitmap when the screen goes away, clearing the view before the recycle, as
        // elsewhere in this class.
        super.onDestroy();
        previewImage.setImageBitmap(null);
        if (bitmap != null)
        {
            if (!bitmap.isRecycled())
            {
                bitmap.recycle();
            }
        }
        bitmap = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Key code 4 is KEYCODE_BACK, and its branches match the on-screen back button. The method
        // returns false for every key.
        if (keyCode == 4)
        {
            if (isSaved)
            {
                previewImage.setImageBitmap(null);
                finish();
                overridePendingTransition(0,0);
                return false;
            }
            if ((popupWindow != null) && (popupWindow.isShowing()))
            {
                popupWindow.dismiss();
                popupWindow = null;
            } else {
                showExitDialog();
            }
        }
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        loadPreviewBitmap();
        // Each resume replaces the previous handler. The no-argument constructor binds it to the
        // looper of the calling thread, here the main thread.
        messageHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what)
                {
                    case 1:
                        BitmapSaver.saveBitmap(getApplicationContext(), bitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveListener() {
                            @Override
                            public void onSaved(String paramAnonymousString,Uri uri) {
                                // Recording the path and flag before the dialog appears lets
                                // delete remove this copy and lets back skip the exit prompt.
                                savedPath = paramAnonymousString;
                                isSaved = Boolean.valueOf(true);
                                showSaveDialog();
                            }

                            @Override
                            public void onSaveFailed(Exception paramAnonymousException) {
                                // After a failed save the bitmap is recycled and the field is
                                // cleared. The view is cleared first so it never draws a recycled
                                // bitmap.
                                if (bitmap != null) {
                                    if (!bitmap.isRecycled()) {
                                        previewImage.setImageBitmap(null);
                                        bitmap.recycle();
                                        bitmap = null;
                                    }
                                }
                            }
                        });
                        break;
                    case 2:
                        // Shows a fresh decode of bitmapPath without storing it in the bitmap
                        // field, so the recycle steps above never touch it.
                        previewImage.setImageBitmap(BitmapIoUtil.readBitmap(bitmapPath));
                        break;
                }
            }
        };
    }
}

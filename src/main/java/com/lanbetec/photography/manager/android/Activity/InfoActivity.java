/*
 * Screen that lists details of one media item as rows in a vertical RecyclerView; the item and its
 * album arrive in the launching intent as extra_media and extra_album. onCreate inflates the
 * layout and checks that the close button and list exist. It resolves a content URI to a file path
 * through the _data column, then builds Info rows. The rows are album name and path first, then
 * either date, name and size for non-photos, or EXIF date, resolution, camera and exposure rows
 * for photos, and finally a location row when coordinates exist. PRIVACY photos are read through a
 * decrypting stream, and the finished rows go to a SectionAdapter.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Info;
import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.ui2.SectionAdapter;
import compat.ContextHolder;
import cache.AlbumCache;
import app.crypto.media.EncryptedFileManager;
import app.model.ItemType;
import types.MediaType;
import androidx.exifinterface.media.ExifInterface;
import app.wrapper.MultiTypeWrapper;
import loader.AlbumItemsLoader;
import app.dialog.FileUtils;

public class InfoActivity extends ContextHolder implements View.OnClickListener {

    /**
     * Holds the inflated root, close button and list; binding.view is cast to the close ImageView
     * and binding.map to the RecyclerView.
     */
    public AlbumCache binding;
    public Album album;

    public Media media;
    /**
     * Info rows in display order, filled once in onCreate and handed to the adapter by reference.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // AlbumItemsLoader.attach receives this activity right after the base context is attached.
        AlbumItemsLoader.attach(this);
    }

    @Override
    public final void finish() {
        super.finish();
        // 0 means no enter animation; the second id is the exit animation played as this screen
        // closes.
        overridePendingTransition(0, 2130772016);
    }

    @Override
    public void onClick(View view) {
        // Same id as the close button looked up in onCreate.
        if (view.getId() == 2131361941) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int screenSize = getResources().getConfiguration().screenLayout & 15;
        // Screens smaller than large are locked to portrait
        if (screenSize != 3 && screenSize != 4 && Build.VERSION.SDK_INT <= 35) {
            setRequestedOrientation(1);
        }
        View inflate = getLayoutInflater().inflate(2131558440, null, false);
        // Views are bound by hand: the close button is looked up first, then the list. missingId
        // tracks which lookup failed so the exception at the end can name it.
        int missingId = 2131361941;
        ImageView closeButton = (ImageView) com.bumptech.glide.d_2.l(2131361941, inflate);
        if (closeButton != null) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            RecyclerView infoRecyclerView = (RecyclerView) com.bumptech.glide.d_2.l(2131362541, inflate);
            if (infoRecyclerView != null) {
                binding = new AlbumCache(relativeLayout, closeButton, infoRecyclerView, 18);
                setContentView(relativeLayout);
                // -1 is MATCH_PARENT, so the window fills the screen;
                // setFinishOnTouchOutside(false) keeps a touch outside from closing it.
                getWindow().setLayout(-1, -1);
                getWindow().setBackgroundDrawable(null);
                setFinishOnTouchOutside(false);
                ((ImageView) binding.view).setOnClickListener(this);
                // If extra_media is absent, media is null and the first getPath call throws into
                // the outer catch, leaving the list empty.
                media = (Media) getIntent().getParcelableExtra("extra_media");
                album = (Album) getIntent().getParcelableExtra("extra_album");
                ((RecyclerView) binding.map).setLayoutManager(new LinearLayoutManager(this, 1, false));
                ArrayList arrayList = items;
                try {
                    // Paths starting with content are treated as content URIs and resolved through
                    // the _data column; any other path is used directly as a file.
                    File file = media.getPath().startsWith("content") ? null : new File(media.getPath());
                    if (file == null) {
                        Uri parse = Uri.parse(media.getPath());
                        Cursor query = null;
                        try {
                            query = getContentResolver().query(parse, new String[]{"_data"}, null, null, null);
                            // The cursor is closed on both the success path and the error path. If
                            // no row comes back, file stays null.
                            if (query != null && query.moveToFirst()) {
                                int columnIndex = query.getColumnIndex("_data");
                                file = new File(query.getString(columnIndex));
                            }
                            if (query != null) {
                                query.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (query != null) {
                                query.close();
                            }
                        }
                    }
                    // Rows are appended in display order. An exception anywhere below is logged,
                    // and the list keeps only the rows added before it.
                    try {
                        Info info = new Info();
                        info.setIcon(2131231141);
                        info.setTitle(album.getName());
                        info.setSummary(file.getPath());
                        arrayList.add(info);
                        // Built from the file path first. It stays the location source for
                        // non-photos and for photos whose stream could not be opened or parsed.
                        ExifInterface exifInterface = new ExifInterface(file.getPath());
                        // Non-photos get their date and name/size rows from Media, not from EXIF.
                        // The size summary joins the formatted file length with the stored width
                        // and height, for example "… • 1920 x 1080".
                        if (media.getMediaType() != MediaType.PHOTO) {
                            Info info2 = new Info();
                            info2.setIcon(2131231109);
                            info2.setTitle(((SimpleDateFormat) MultiTypeWrapper.getDateFormatter().value).format(Long.valueOf(media.getDateModified())));
                            info2.setSummary(MultiTypeWrapper.getDateFormatter().formatClockTime(media.getDateModified()));
                            arrayList.add(info2);
                            Info info3 = new Info();
                            info3.setIcon(2131231205);
                            info3.setTitle(file.getName());
                            info3.setSummary(com.bumptech.glide.d_2.n(file.length()) + " • " + this.media.getWidth() + " x " + this.media.getHeight());
                            arrayList.add(info3);
                        } else {
                            InputStream openDecryptingStream = null;
                            try {
                                // PRIVACY items are read through EncryptedFileManager's decrypting
                                // stream; all others read the file directly.
                                if (media.getItemType() == ItemType.PRIVACY) {
                                    openDecryptingStream = EncryptedFileManager.getInstance().openDecryptingStream(file);
                                } else {
                                    openDecryptingStream = new FileInputStream(file);
                                }
                                ExifInterface exifInterface2 = new ExifInterface(openDecryptingStream);
                                exifInterface = exifInterface2;
                                String attribute = exifInterface2.getAttribute("DateTime");
                                if (attribute != null) {
                                    // EXIF DateTime uses the pattern yyyy:MM:dd HH:mm:ss. parse
                                    // with a ParsePosition returns null on a mismatch instead of
                                    // throwing, so an unreadable value simply leaves out the date
                                    // row.
                                    Date parse2 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse(attribute, new ParsePosition(0));
                                    if (parse2 != null) {
                                        Info info4 = new Info();
                                        info4.setIcon(2131231109);
                                        MultiTypeWrapper.getDateFormatter();
                                        long time = parse2.getTime();
                                        Locale locale = Locale.getDefault();
                                        // The title uses the locale's best pattern for weekday,
                                        // month, day and year in the default time zone; the
                                        // summary adds the clock time from the shared formatter.
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEE, MMM d yyyy"), locale);
                                        simpleDateFormat.setTimeZone(TimeZone.getDefault());
                                        info4.setTitle(simpleDateFormat.format(Long.valueOf(time)));
                                        info4.setSummary(MultiTypeWrapper.getDateFormatter().formatClockTime(parse2.getTime()));
                                        arrayList.add(info4);
                                    }
                                }
                                Info info5 = new Info();
                                info5.setIcon(2131231177);
                                if (media.getItemType() == ItemType.PRIVACY) {
                                    // For PRIVACY items, the shown name is read from the file at
                                    // toHiddenFile's path, falling back to the file name when that
                                    // text is empty.
                                    attribute = EncryptedFileManager.getInstance().readEncryptedText(FileUtils.toHiddenFile(file.getPath()));
                                    if (TextUtils.isEmpty(attribute)) {
                                        attribute = file.getName();
                                    }
                                    info5.setTitle(attribute);
                                } else {
                                    info5.setTitle(file.getName());
                                }
                                // Missing dimensions default to 0. Example: 4000 x 3000 gives
                                // 12000000 / 1E6 = 12.0, and the summary "12.0MP • 4000 x 3000 • "
                                // plus the formatted file size.
                                int width = exifInterface2.getAttributeInt("ImageWidth", 0);
                                int height = exifInterface2.getAttributeInt("ImageLength", 0);
                                info5.setSummary(String.format(Locale.getDefault(), "%.1f", (float) width * height / 1E06F) + "MP • " + width + " x " + height + " • " + com.bumptech.glide.d_2.n(file.length()));
                                arrayList.add(info5);
                                attribute = exifInterface2.getAttribute("Make");
                                String str = exifInterface2.getAttribute("Model");
                                // The camera row is added only when both make and model are
                                // non-empty, and it is titled "make, model".
                                if (!(TextUtils.isEmpty(attribute) || TextUtils.isEmpty(str))) {
                                    attribute = attribute + ", " + str;
                                } else {
                                    attribute = null;
                                }
                                if (!TextUtils.isEmpty(attribute)) {
                                    Info info6 = new Info();
                                    info6.setTitle(attribute);
                                    String attribute2 = exifInterface2.getAttribute("FNumber");
                                    String attribute3 = exifInterface2.getAttribute("ExposureTime");
                                    attribute = exifInterface2.getAttribute("FocalLength");
                                    str = exifInterface2.getAttribute("PhotographicSensitivity");
                                    StringBuilder sb = new StringBuilder();
                                    // Example with all four tags, FNumber 1.8, ExposureTime 0.01,
                                    // FocalLength 4.2 and ISO 100: "f/1.8 • 0.01s • 4.2mm • ISO
                                    // 100". Without FNumber, the text starts with " • ".
                                    if (!TextUtils.isEmpty(attribute2)) {
                                        sb.append("f/");
                                        sb.append(attribute2);
                                    }
                                    if (!TextUtils.isEmpty(attribute3)) {
                                        sb.append(" • ");
                                        sb.append(attribute3);
                                        sb.append("s");
                                    }
                                    if (!TextUtils.isEmpty(attribute)) {
                                        sb.append(" • ");
                                        sb.append(attribute);
                                        sb.append("mm");
                                    }
                                    if (!TextUtils.isEmpty(str)) {
                                        sb.append(" • ISO ");
                                        sb.append(str);
                                    }
                                    // Summary and icon are set only when some value was found, but
                                    // the row is added either way.
                                    if (sb.length() > 0) {
                                        info6.setSummary(sb.toString());
                                        info6.setIcon(2131231116);
                                    }
                                    arrayList.add(info6);
                                }
                                // The stream is closed here on success and in the catch below on
                                // failure.
                                openDecryptingStream.close();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                if (openDecryptingStream != null) {
                                    try {
                                        openDecryptingStream.close();
                                    } catch (Exception e4) {
                                        e4.printStackTrace();
                                    }
                                }
                            }
                        }
                        // For photos, location comes from the stream reader when it was built;
                        // otherwise from the reader built on the file path. The row appears only
                        // when a coordinate pair is found.
                        double[] latLong = exifInterface.getLatLong();
                        // Coordinates are shown as "lat, long" and also stored as the row's value,
                        // with id 1.
                        if (latLong != null) {
                            Info info7 = new Info();
                            info7.setId(1);
                            info7.setIcon(2131231154);
                            info7.setIcon2(2131231136);
                            info7.setTitle(getString(2131886615));
                            info7.setSummary(latLong[0] + ", " + latLong[1]);
                            info7.setValue(latLong);
                            arrayList.add(info7);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e32) {
                    e32.printStackTrace();
                }
                RecyclerView recyclerView = (RecyclerView) binding.map;
                // SectionAdapter gets its context and item list through fields set directly after
                // construction.
                SectionAdapter sectionAdapter = new SectionAdapter(1);
                sectionAdapter.context = this;
                sectionAdapter.items = arrayList;
                recyclerView.setAdapter(sectionAdapter);
                return;
            }
            missingId = 2131362541;
        }
        // Reached only when a lookup returned null; missingId names the view that was not found.
        throw new NullPointerException("Missing required "
                + "view "
                + "with ID: "
                + inflate.getResources().getResourceName(missingId));
    }
}

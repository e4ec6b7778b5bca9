/*
 * Shows a list of gallery images full screen, one at a time, as timed stories with a
 * StoriesProgressView as the progress bar, and registers itself as that view's listener. onCreate
 * decodes the image list from a JSON intent extra. For online non-premium users it inserts null ad
 * slots into the list. It maps the requested start index onto that list and marks earlier bars as
 * complete before starting the current one. The shared position index is moved by nextStory and
 * prevStory, which call setAdMode to show either the image at that index or a native ad panel. The
 * buttons act on the entry at position, and onDestroy cancels the animations of all the bars.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanbetec.photography.manager.android.Model.GalleryImageModel;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.StoriesProgressView.StoriesProgressView;
import stories.StoriesListener;
import stories.StoryItemView;
import app.ads.ActivityAdListener;
import app.ads.StoryNativeAdListener;
import app.model.ItemType;
import app.dialog.TouchListener;
import com.google.gson.Gson;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The position field is the single index into stories that onCreate, nextStory, prevStory and the
 * edit and share handlers all read and write, so a change to how it is shifted or advanced affects
 * every one of them.
 */
public class StoryFullImageActivity extends BaseActivity implements StoriesListener, View.OnClickListener {
    public TextView dateText,editButton;
    public StoriesProgressView progressView;
    public int position=0;
    public CardView adContainer,adLayout;
    public ImageView storyImage,shareButton,closeButton;
    public long startTime=0;
    public final long animationDuration = 500L;
    /**
     * Flips on each call to setAdMode(false), so successive images alternate between the
     * slide_fade_in and slide_fade_out animations.
     */
    public boolean fadeIn = true;
    /**
     * Raw list that holds GalleryImageModel entries and null placeholders, where null means an ad
     * slot; every read casts the entry, and a null check comes before each cast.
     */
    public ArrayList stories=new ArrayList();
    /**
     * One listener instance is shared by the reverse and skip tap areas.
     */
    public final TouchListener touchListener =new TouchListener(this,3);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        getOnBackPressedDispatcher().addCallback(this,new androidx.fragment.app.M_2(this,25));
        progressView = findViewById(R.id.progress);
        dateText=findViewById(R.id.date_txt);
        adContainer=findViewById(R.id.ad_container);
        adLayout=findViewById(R.id.ad_holder);
        editButton=findViewById(R.id.btn_stroy_edit);
        storyImage =  findViewById(R.id.fulladdimage);
        shareButton = findViewById(R.id.btn_image_share);
        closeButton = findViewById(R.id.btn_image_close);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        findViewById(R.id.reverse).setOnClickListener(this);
        findViewById(R.id.skip).setOnClickListener(this);
        findViewById(R.id.reverse).setOnTouchListener(touchListener);
        findViewById(R.id.skip).setOnTouchListener(touchListener);
        String galleryListName=getIntent().getStringExtra("GALLERY_LIST_NAME");
        // If the extra is absent or decodes to nothing, imagesList is null or empty, the block
        // below is skipped and the activity finishes.
        ArrayList<GalleryImageModel> imagesList =new Gson().fromJson(galleryListName, new TypeToken<ArrayList<GalleryImageModel>>() {});
        if (imagesList != null && !imagesList.isEmpty()) {
            if (!MyApplication.getInstance().isPremiumUser()){
                if (MyApplication.isOnline(this)){
                    // Worked example with 7 images: the result is 0,1,2,null,3,4,5,null,6, so 9
                    // entries. Premium users and offline users get the plain list with no slots.
                    ArrayList newList =new ArrayList();
                    if (!imagesList.isEmpty()){
                        // an ad slot (null) goes before every third image
                        for (int i=0;i<imagesList.size();i++){
                            if (i!=0&&i%3==0){
                                newList.add(null);
                            }
                            newList.add(imagesList.get(i));
                        }
                    }
                    stories=newList;
                }else {
                    stories.addAll(imagesList);
                }
            }else {
                stories.addAll(imagesList);
            }
            // This index refers to the image list, so it is shifted past the ad slots before it. A
            // value out of range throws in the loop below, and the catch closes the activity.
            position = getIntent().getIntExtra("IMAGE_POSITION",0);
            // The sizes differ only when slots were inserted, which needs at least 4 images.
            // Example: image 4 becomes 4 + 4/3 = 5, and index 5 in 0,1,2,null,3,4 holds image 4.
            if (stories.size() != imagesList.size()) {
                position += position / 3;
            }
            try {
                if (!stories.isEmpty()){
                    progressView.setStoriesCount(stories.size());
                    // Each entry stays on screen for 3000 ms before its bar completes.
                    progressView.setStoryDuration(3000L);
                    progressView.setStoriesListener(this);
                    // mark the stories before the start position as already seen
                    StoriesProgressView sp =progressView;
                    int c=0;
                    // For c from 0 up to position - 1, each bar is painted in the foreground
                    // colour and made visible. Its animation listener is removed before cancel, so
                    // the cancel does not report back to the bar's listener. After that, the bar
                    // at position is started and the loop ends.
                    while (true){
                        if (c>=position){
                            StoryItemView s =(StoryItemView)sp.progressBars.get(position);
                            s.start();
                            break;
                        }
                        StoryItemView view=(StoryItemView) sp.progressBars.get(c);
                        View viewItem = view.itemView;
                            viewItem.setBackgroundResource(R.color.seekbar_foreground);
                            viewItem.setVisibility(View.VISIBLE);
                            Animation animation = view.animation;
                            if (animation != null) {
                                animation.setAnimationListener(null);
                                view.animation.cancel();
                            }
                        c++;
                    }
                    // The first entry is rendered here in the same way as in nextStory; an image
                    // loads through Glide only when its path is non-null.
                    if (stories.get(position)==null){
                        setAdMode(true);
                    }else{
                        setAdMode(false);
                        if (stories.get(position) !=null){
                            if (((GalleryImageModel)stories.get(position)).getPath()!=null) {
                                com.bumptech.glide.Glide.with(this).load(((GalleryImageModel)stories.get(position)).getPath()).into(storyImage);
                                dateText.setText(((GalleryImageModel)stories.get(position)).getDate());
                            }
                        }
                    }
                }else {
                    finish();
                }
            } catch (Exception e) {
                finish();
            }
            return;
        }
        finish();
    }
    /**
     * A true value hides the share button, edit button and image, and shows the ad panel. A false
     * value does the reverse and plays the next fade animation on the image.
     */
    public final void setAdMode(boolean isMode){
        if (isMode){
            shareButton.setVisibility(View.GONE);
           editButton.setVisibility(View.GONE);
            storyImage.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
            MyApplication application = MyApplication.getInstance();
            CardView container = adContainer;
            try {
                // The ad is shown only if the device is online, the user is not premium, an ad
                // model exists, canRequestAd allows it, the A and V values pass their checks and
                // the native tag is neither empty nor the literal text "null". In every other case
                // the container is emptied and hidden.
                if (MyApplication.isOnline(this) && !application.isPremiumUser() && application.getAdModel() != null && application.canRequestAd()) {
                    if (application.getAdModel().getAppA() != 0 && application.getAdModel().getAppV() != 44) {
                        if (application.getAdModel().getgNTag() != null && !application.getAdModel().getgNTag().isEmpty()
                                && !application.getAdModel().getgNTag().equalsIgnoreCase("null")) {
                            container.setVisibility(View.VISIBLE);
                            if (application.nativeAd != null) {
                                // show the already loaded native ad
                                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ad_story, container, false);
                                MyApplication.populateNativeAd(application.nativeAd, adView);
                                container.removeAllViews();
                                container.addView(adView);
                                application.preloadNativeAd(this);
                            } else {
                                // With no cached native ad, a new one is requested using the
                                // model's tag. StoryNativeAdListener receives the result together
                                // with the container, and any video in the ad starts muted.
                                AdLoader.Builder builder = new AdLoader.Builder(this, application.getAdModel().getgNTag());
                                builder.forNativeAd(new StoryNativeAdListener(application, this, container));
                                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                                builder.withAdListener(new ActivityAdListener(application, this, 2)).build()
                                        .loadAd(new AdRequest.Builder().build());
                            }
                        } else {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                    } else {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                } else {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
            // The date label reads Sponsored on every ad slot, even when no ad could be placed.
            dateText.setText("Sponsored");
            storyImage.clearAnimation();
        }else {
            shareButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            storyImage.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
            storyImage.clearAnimation();
            if (fadeIn) {
                storyImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_fade_in));
                fadeIn = false;
            } else {
                storyImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_fade_out));
                fadeIn = true;
            }
        }
    }
    /**
     * Advances position first and then renders that entry. Past the last entry, get throws, the
     * catch finishes the activity, and so moving beyond the end closes the screen.
     */
    public final void nextStory(){
        try {
            int ind=position+1;
            position=ind;
            if (stories.get(ind)==null){
                setAdMode(true);
            }else{
                setAdMode(false);
                if (stories.get(position)!=null) {
                    if (((GalleryImageModel) stories.get(position)).getPath() != null){
                        com.bumptech.glide.Glide.with(this).load(((GalleryImageModel) stories.get(position)).getPath()).into(storyImage);
                        dateText.setText(((GalleryImageModel) stories.get(position)).getDate());
                    }
                }
            }
        }catch(Exception e){
            finish();
        }
    }
    /**
     * Moves back to the previous entry; on the first entry it shows that one again.
     */
    public final void prevStory(){
        // Sets position to one below the target because nextStory adds one back. From 3 this gives
        // max(2,0) - 1 = 1, which nextStory turns into 2. From 0 it gives -1, which becomes 0.
        position=Math.max(position-1,0)-1;
        nextStory();
    }
    public final void shareImage(String imgPath) {
        // The file path is turned into a content Uri so that other apps can receive it.
        Uri uri = com.bumptech.glide.d_2.j(this,imgPath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey! Look at our amazing memories I found on this app  https://play.google.com/store/apps/details?id=com.lanbetec.photography.manager.android");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // Lets the app chosen from the chooser read the Uri without a storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image..."));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_image_close:
                finish();
                break;
            case R.id.reverse:
                StoriesProgressView sp =progressView;
                // A tap is ignored while a skip or reverse is in progress or after all stories are
                // complete, and also when no bar is current (index below zero).
                if (!sp.isSkipStart&&!sp.isReverseStart&&!sp.isComplete){
                    int ind=sp.current;
                    if (ind>=0) {
                        StoryItemView spv = (StoryItemView) sp.progressBars.get(ind);
                        // The flag is set before calling skip, so more taps are ignored until it
                        // is cleared; skip(false) goes back and skip(true) goes forward.
                        sp.isReverseStart = true;
                        spv.skip(false);
                    }
                }

                break;
            case R.id.skip:
                StoriesProgressView sp2 =progressView;
                if (!sp2.isSkipStart&&!sp2.isReverseStart&&!sp2.isComplete){
                    int ind=sp2.current;
                    if (ind>=0) {
                        StoryItemView spv = (StoryItemView) sp2.progressBars.get(ind);
                        sp2.isSkipStart = true;
                        spv.skip(true);
                    }
                }
                break;
            case R.id.btn_stroy_edit:
                try {
                    if (stories.get(position) !=null){
                        if (((GalleryImageModel)stories.get(position)).getPath()!=null){
                            // Playback is paused before opening the editor; an ad slot (null
                            // entry) does nothing.
                            progressView.pause();
                            Intent i = new Intent(this, EditImageActivity.class);
                            // The editor receives the path wrapped in a Media item of type NORMAL
                            // under the extra_media key.
                            Item item =new Media();
                            item.setPath(((GalleryImageModel)stories.get(position)).getPath());
                            item.setItemType(ItemType.NORMAL);
                            i.putExtra("extra_media", item);
                            launchIntent(i);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_image_share:
                try {
                    // Here playback pauses before the null check, so tapping share on an ad slot
                    // pauses the story without sharing anything.
                    progressView.pause();
                    if (stories.get(position) !=null){
                        if (((GalleryImageModel)stories.get(position)).getPath()!=null){
                            shareImage(((GalleryImageModel)stories.get(position)).getPath());
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        StoriesProgressView sp = this.progressView;
        ArrayList bars = sp.progressBars;
        Iterator iterator = bars.iterator();
        // Each bar's animation is cancelled with its listener detached first and its reference
        // cleared, so no bar animation can call back into the activity once it is being destroyed.
        while (iterator.hasNext()) {
            StoryItemView s = (StoryItemView) iterator.next();
            Animation animation = s.animation;
            if (animation != null) {
                animation.setAnimationListener(null);
                s.animation.cancel();
                s.animation=null;
            }
        }
        super.onDestroy();
    }
}

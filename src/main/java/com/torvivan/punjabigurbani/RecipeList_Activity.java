/*
 * Lists the entries of one category, each with an icon, and opens Recipe_Details for a tapped row,
 * while running MoPub banner and interstitial ads unless an ad-removal item was bought. onCreate
 * reads the category index, title and purchase flag from the launching intent, saves a letter for
 * the category in shared preferences, picks that category's icon array, and fills the list from
 * ItemTextLoader. Every fifth tap tries to show an interstitial, and the details screen then opens
 * when the ad is dismissed. An options menu icon shows the category description in a popup.
 */
package com.torvivan.punjabigurbani;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.List;

public class RecipeList_Activity extends Activity {
    ListView listView;
    List<String> items;
    /**
     * Only the array matching the current category is loaded; the others stay null.
     */
    TypedArray imagesArr0;
    TypedArray imagesArr1;
    TypedArray imagesArr2;
    TypedArray imagesArr3;
    TypedArray imagesArr4;
    TypedArray imagesArr5;
    TypedArray menuImages;
    /**
     * The position must be 0 to 5, or this stays null and the adapter has no icons to read in
     * getView.
     */
    TypedArray currentImages;
    ImageTextAdapter adapter;
    PopupWindow popup;
    int position;
    String itemValue;
    ItemTextLoader store;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Taken from the intent's "pur" extra and passed on unchanged to each details screen.
     */
    static int purchased;
    MenuItem.OnMenuItemClickListener descriptionListener;
MoPubInterstitial interstitial;
    MoPubView bannerView;
    SdkConfiguration interstitialConfig;
    /**
     * Counts row taps since the last reset; it goes back to 0 only on the fifth tap.
     */
    int clickCount;
    /**
     * Each call makes a new listener that loads both the banner and the interstitial once MoPub
     * reports that initialization has finished, so both fields must be assigned before any
     * initializeSdk call.
     */
    private SdkInitializationListener createInitListener() {

       return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                bannerView.loadAd();
                interstitial.load();
            }
       };

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // The same extras go into the Google mediation settings for both the banner and the
        // interstitial, in both configurations below.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        MobileAds.initialize(RecipeList_Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Used only as a fallback: it is passed to initializeSdk when the SDK is not yet
        // initialized after the first call, or when that check throws.
        SdkConfiguration mopubbannerconfig =
                new SdkConfiguration.Builder(getString(R.string.mediumrectangular))
                        .withMediationSettings(
                                new GooglePlayServicesBanner.GooglePlayServicesMediationSettings
                                        (extras),
                                new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings
                                        (extras)
                        )
                        .build();
         interstitialConfig = new SdkConfiguration.Builder(getString(R.string.interstitial))
                .withMediationSettings(
                        new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(extras),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(extras)
                )
                .build();

         bannerView = (MoPubView)findViewById (R.id.adview);
        bannerView.setAdUnitId (getString(R.string.mediumrectangular));
       // Created here, but loaded only by the listener from createInitListener.
       interstitial = new MoPubInterstitial(this, getString(R.string.interstitial));


        // The "Letter" key in this file is rewritten with one letter per category below, and
        // commit() writes it before returning.
        prefs = getSharedPreferences ("ImageLetter", MODE_PRIVATE);
        editor = prefs.edit();


        listView = (ListView) findViewById (R.id.listview);
        menuImages = getResources().obtainTypedArray (R.array.menu_image);
        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null here, and a missing "itempos" reads as 0, the first
        // category.
        position = bundle.getInt ("itempos");
        itemValue = bundle.getString ("itemvalue");
        purchased = bundle.getInt ("pur");
        ActionBar actionBar = getActionBar();
        actionBar.setTitle (itemValue);
        // The same index picks the action bar icon from menu_image, with -1 as the default when no
        // resource id is found.
        actionBar.setIcon (menuImages.getResourceId (position, -1));
        Log.d ("Index Value:", String.valueOf (position));
        store = new ItemTextLoader (RecipeList_Activity.this);


        // Indexes 0 to 5 map to letters a to f and to arrays arr0 to arr5; for example, position 2
        // stores "c" and shows icons from arr2.
        if (position == 0) {
            editor.putString ("Letter", "a");
            editor.commit();
            imagesArr0 = getResources().obtainTypedArray (R.array.arr0);
            imagesArr0.getDrawable (0);
            currentImages = imagesArr0;
        } else if (position == 1) {
            editor.putString ("Letter", "b");
            editor.commit();
            imagesArr1 = getResources().obtainTypedArray (R.array.arr1);
            imagesArr1.getDrawable (0);
            currentImages = imagesArr1;
        } else if (position == 2) {
            editor.putString ("Letter", "c");
            editor.commit();
            imagesArr2 = getResources().obtainTypedArray (R.array.arr2);
            imagesArr2.getDrawable (0);
            currentImages = imagesArr2;
        }
        else if (position == 3) {
            editor.putString ("Letter", "d");
            editor.commit();
            imagesArr3 = getResources().obtainTypedArray (R.array.arr3);
            imagesArr3.getDrawable (0);
            currentImages = imagesArr3;
        }
        else if (position == 4) {
            editor.putString ("Letter", "e");
            editor.commit();
            imagesArr4 = getResources().obtainTypedArray (R.array.arr4);
            imagesArr4.getDrawable (0);
            currentImages = imagesArr4;
        }
        else if (position == 5) {
            editor.putString ("Letter", "f");
            editor.commit();
            imagesArr5 = getResources().obtainTypedArray (R.array.arr5);
            imagesArr5.getDrawable (0);
            currentImages = imagesArr5;
        }


        // DispMenu.billing is a static field that must be set before this screen starts; the ad
        // setup below runs only when the item is not purchased.
        if(!DispMenu.billing.isPurchased("com.disable_ads.punjabigurbani")) {

            // If the SDK already reports itself initialized right after this call, the banner is
            // loaded at once; otherwise initialization is started again with the banner
            // configuration. Every path passes a new listener that loads both ads when it
            // finishes.
            MoPub.initializeSdk(this, interstitialConfig, createInitListener());
            try {
                if (MoPub.isSdkInitialized()) {
                    bannerView.loadAd();
                } else {
                    //another option medium rectangular code
                    MoPub.initializeSdk(this, mopubbannerconfig, createInitListener());

                }
            } catch (Exception e) {
                //another option medium rectangular code
                MoPub.initializeSdk(this, mopubbannerconfig, createInitListener());


            }
        }

        // The list number is one-based: category 0 reads list 1.
        items = store.getItemList (listNumber());
        adapter = new ImageTextAdapter (RecipeList_Activity.this, items, currentImages);
        listView.setAdapter (adapter);

                listView.setOnItemClickListener (new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick (AdapterView <?> parent, View view, final int position, long id) {

                    clickCount++;
                    // If the ad is ready it is shown, and details open only from
                    // onInterstitialDismissed below. If it is not ready, details open straight
                    // away. The count resets either way.
                    if(clickCount==5) {

                                  // With the ad showing, nothing opens now; the dismissal listener
                                  // set just below opens the details screen afterward.
                                  if(interstitial.isReady()){
                                    interstitial.show();
                                    clickCount=0;
                                }
                                else{
                                    String listValue = (String) listView.getItemAtPosition (position);
                                    Intent details = new Intent (RecipeList_Activity.this, Recipe_Details.class);
                                    details.putExtra ("lstpos", position);
                                    details.putExtra ("lstval", listValue);
                                    details.putExtra ("pur", purchased);
                                    startActivity (details);
                                    clickCount=0;
                                }

                        // The listener is set on every fifth tap, even when no ad was shown, and
                        // it replaces the previous one. Dismissal therefore opens the row from the
                        // latest fifth tap, captured through the final position parameter.
                        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                            @Override
                            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                            }

                            @Override
                            public void onInterstitialShown(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialClicked(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                                String listValue = (String) listView.getItemAtPosition (position);
                                Intent details = new Intent (RecipeList_Activity.this, Recipe_Details.class);
                                details.putExtra ("lstpos", position);
                                details.putExtra ("lstval", listValue);
                                details.putExtra ("pur", purchased);
                                startActivity (details);
                                // After the details screen opens, MoPub initialization is started
                                // again with the interstitial configuration, and its listener
                                // reloads both the banner and the interstitial when it reports
                                // finished.
                                MoPub.initializeSdk(RecipeList_Activity.this, interstitialConfig, createInitListener());
                            }
                        });
                    }else{
                        // On taps one to four of each cycle, the details screen opens directly
                        // with the row index, its text and the purchase flag.
                        String listValue = (String) listView.getItemAtPosition (position);
                        Intent details = new Intent (RecipeList_Activity.this, Recipe_Details.class);
                        details.putExtra ("lstpos", position);
                        details.putExtra ("lstval", listValue);
                        details.putExtra ("pur", purchased);
                        startActivity (details);
                    }




            }
        });
    }

    /** The text list this screen shows: category n reads list n + 1. */
    int listNumber() {
        return position + 1;
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed before super.onDestroy().
        bannerView.destroy();
        interstitial.destroy();
        super.onDestroy();
    }

    /**
     * Adapts the text list to rows by index: row i shows items[i] with the icon at index i of the
     * given TypedArray, so the array needs at least as many entries as the list.
     */
    public class ImageTextAdapter extends BaseAdapter {
        Context context;
        List<String> items;
        TypedArray images;
        LayoutInflater inflater;

        public ImageTextAdapter(Context context, List<String> items, TypedArray images) {
            this.context = context;
            this.items = items;
            this.images = images;
            inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * Finds the largest power of two that still leaves both halved dimensions above the
         * requested size. For a 400x300 image and a 70x70 request, the halves are 200 and 150: a
         * sample of 2 gives 100 and 75, both above 70, so it grows to 4; then 200/4 = 50 fails, so
         * the result is 4. Images no larger than the request return 1.
         */
        public int calculateSampleSize (BitmapFactory.Options options, int reqWidth, int reqHeight) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            int sampleSize = 1;
            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;
                while ((halfHeight / sampleSize) > reqHeight && (halfWidth / sampleSize) > reqWidth) {
                    sampleSize *= 2;
                }
            }
            return sampleSize;
        }

        /**
         * Decoding takes two passes. The first only reads the image bounds into options without
         * making a bitmap; the second decodes at the computed sample size, which keeps memory near
         * the 70x70 target.
         */
        public Bitmap decodeSampledBitmap (Resources res, int resId, int reqWidth, int reqHeight) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource (res, resId, options);
            options.inSampleSize = calculateSampleSize (options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource (res, resId, options);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem (int i) {
            return items.get (i);
        }

        @Override
        public long getItemId (int i) {
            return i;
        }

        @Override
        public View getView (int position, View view, ViewGroup viewGroup) {
            View rowView = view;
            // A fresh holder is made on every call, but when a recycled row comes in it is
            // replaced by the one stored in the row's tag.
            ViewHolder holder = new ViewHolder();
            if (rowView == null) {
                // With a null root, the attach flag has no effect and the inflated row is returned
                // unattached.
                rowView = inflater.inflate (R.layout.listview_item, null, true);
                holder.label = (TextView) rowView.findViewById (R.id.list_txt);
                holder.icon = (ImageView) rowView.findViewById (R.id.list_img);
                rowView.setTag (holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            holder.label.setText (items.get (position));
           // The icon is decoded again each time a row is bound, and a missing resource id reads
           // as 0.
           Bitmap bitmap = decodeSampledBitmap (context.getResources(), images.getResourceId (position, 0), 70, 70);
            holder.icon.setImageBitmap (bitmap);

            return rowView;
        }

        private class ViewHolder {
            protected TextView label;
            protected ImageView icon;

        }

    }

    /**
     * The listener is built in the constructor, before onCreate runs, but it reads the position
     * field only when clicked, by which point onCreate has set it to the category index.
     */
    public RecipeList_Activity() {
        descriptionListener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick (MenuItem item) {
                // position + 1 here gives the same one-based number as listNumber(), so the
                // description matches the list shown.
                String desc = new ItemTextLoader (getApplication()).getDescription (position + 1);
                LinearLayout viewGroup = (LinearLayout) findViewById (R.id.popup);
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate (R.layout.popup_layout, viewGroup);
                // Making the popup focusable lets it take key events, such as Back, while it is
                // shown.
                popup = new PopupWindow (layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popup.showAtLocation (layout, Gravity.CENTER, 0, 0);
                TextView txt = (TextView) layout.findViewById (R.id.poptxt);
                ImageView btnClose = (ImageView) layout.findViewById (R.id.btnclose);
                txt.setText (desc);
                btnClose.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        popup.dismiss();
                    }
                });
                // Returning false does not consume the click, so normal menu handling can still
                // run afterward.
                return false;
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // The item has an empty title and shows only the info icon, placed in the action bar when
        // there is room.
        menu.add("")
                .setIcon(R.drawable.info)
                .setOnMenuItemClickListener(descriptionListener)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu (menu);

    }
}

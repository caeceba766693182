/*
 * Serves as the app's main screen: an eight-cell grid of titled icons that opens reading,
 * instruction and wallpaper screens, plus option-menu icons for favourites, information and ad
 * removal. onCreate sets everything up: ad mediation configurations, the banner and interstitial,
 * the database, and a billing processor kept in a static field. It then starts an SdkInitThread
 * that, after a short wait, either hides the loading overlay or initializes ads. Taps on positions
 * 1 to 5 are counted so that every third one tries to show the interstitial before opening the
 * list. Each grid tap's position is saved to the default preferences as "index".
 */
package com.torvivan.punjabigurbani;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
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
import com.torvivan.adapters.Information;

public class DispMenu extends Activity {
    Resources resources;
    TypedArray imageIds;
	GridView gridView;
	MenuAdapter adapter;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	GurbaniDatabase dbHelper;
	RelativeLayout loadingLayout;
	MoPubInterstitial interstitial;
    MoPubView adView;
	/**
	 * Counts taps on grid positions 1 to 5 only, and is reset to 0 on every third tap, whether
	 * or not an interstitial is shown.
	 */
	int clickCount;
	/**
	 * Set to 1 after a purchase or when HideLayoutTask runs, and passed to the list screens as the
	 * "pur" extra; it is static so HideLayoutTask can set it.
	 */
	static int purchased;
	SdkConfiguration sdkConfig;
	Thread initThread;
	/**
	 * Static so SdkInitThread can read it from its own thread; it is assigned in onCreate before
	 * that thread starts, and onCreateOptionsMenu and onActivityResult use it without a null
	 * check.
	 */
	public static BillingProcessor billing;

	/**
	 * Builds a listener that loads both the banner and the interstitial once MoPub finishes
	 * initializing; InitAdsTask uses it, and so does the interstitial-dismissal path, so a fresh
	 * ad can be ready for the next third tap.
	 */
	final SdkInitializationListener createInitListener(){
		return new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {

				adView.loadAd();
				interstitial.load();
			}
		};
	}

	private void initDatabase(){
		dbHelper = new GurbaniDatabase(this);
		// getReadableDatabase runs only when no Gurbani1.sqlite file exists in the app's database
		// folder, so the helper's open path is forced on first launch and skipped afterwards.
		if (!getApplicationContext().getDatabasePath("Gurbani1.sqlite").exists()) {
			dbHelper.getReadableDatabase();
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees the result first; the default handling runs only when it
        // reports that the request was not its own.
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

	//shows a confirmation dialog when the back button is pressed
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
		.setTitle("ਨਿਤਨੇਮ ਗੁਰਬਾਣੀ")
		.setMessage("ਕਿ ਤੁਸੀਂ ਇਹ ਐੱਪ ਬੰਦ ਕਰਨਾ ਚਾਹੁਣੇ ਹੋ ?")
		.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface arg0, int arg1) {
		    // The positive button starts the home launcher in a new task instead of calling
		    // finish, so this activity goes to the background rather than being destroyed.
		    Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
		}
    }).setNegativeButton(R.string.no, null).show();
}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rec_menu_activity);

		// One bundle is shared by the banner and interstitial mediation settings of both
		// configurations below.
		Bundle bundle = new Bundle();
		bundle.putString("npa", "1");
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {

			}
		});


        // Built with the banner unit id and handed to SdkInitThread, where InitAdsTask uses it as
        // a fallback; sdkConfig below uses the interstitial id, is tried first, and is reused
        // after each interstitial dismissal.
        SdkConfiguration configuration = new SdkConfiguration.Builder(getString(R.string.banner))
				.withMediationSettings(
						new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(bundle),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(bundle)
				)
				.build();
		sdkConfig = new SdkConfiguration.Builder(getString(R.string.interstitial))
				.withMediationSettings(	new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(bundle),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(bundle)
				)
				.build();
        loadingLayout = (RelativeLayout)findViewById(R.id.loadingLayout);
        adView = (MoPubView)findViewById(R.id.adview);
		adView.setAdUnitId(getString(R.string.banner));

		interstitial = new MoPubInterstitial(this, getString(R.string.interstitial));

		initDatabase();

		// onProductPurchased sets purchased to 1, then finishes this activity and starts a new
		// instance of it, so the menu and ad setup are rebuilt with the purchase in place.
		billing = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Toast.makeText(getApplicationContext(), "Product purchased", Toast.LENGTH_SHORT).show();
                purchased = 1;
                finish();
                Intent i = new Intent(DispMenu.this, DispMenu.class);
                startActivity(i);
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {

            }
        });

		billing.initialize();

        // Started only after billing is created and initialized, because the thread reads
        // DispMenu.billing after its wait.
        initThread = new SdkInitThread(this, configuration);
		initThread.start();

	    // Eight titles, so grid positions run from 0 to 7. The click handler treats 0, 6 and 7
	    // specially and sends 1 to 5 to the list screen, and R.array.menu_image needs an entry for
	    // each position for the icons and the "img" extras.
	    String[] menuTitles = {getResources().getString(R.string.menu1), getResources().getString(R.string.menu2), getResources().getString(R.string.menu3), getResources().getString(R.string.menu4), getResources().getString(R.string.menu5), "ਪੰਜ ਕਕਾਰ "
	    		, "52 ਹੁਕਮ" , "ਵਾਲਪੇਪਰ "};
	    
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		resources = getResources();
		gridView = (GridView) findViewById(R.id.gridView1);
		imageIds = resources.obtainTypedArray(R.array.menu_image);
		adapter = new MenuAdapter(this, menuTitles, imageIds);
		gridView.setAdapter(adapter);
	
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, final View view,
	                final int position, long id) {
	            final String itemValue = (String) gridView.getItemAtPosition(position);
                // A one-element array lets the anonymous listeners below assign the Intent, since
                // captured locals must be effectively final.
                final Intent[] i = new Intent[1];
	            // Position 0 asks for a script choice first: the positive button opens
	            // RecipeList_Activity and the negative button opens RecipeList_Activity1, both
	            // with the same position, title, purchase flag and icon extras.
	            if (position==0){
	            	AlertDialog.Builder builder = new AlertDialog.Builder(DispMenu.this);
	  	    	  	builder.setMessage("\u0a2d\u0a3e\u0a36\u0a3e \u0a26\u0a3e \u0a1a\u0a4c\u0a23 \u0a15\u0a30\u0a4b.!");
	  	    	  	builder.setPositiveButton("ਪੰਜਾਬੀ", new DialogInterface.OnClickListener() {           
	  	    	  		@Override
					public void onClick(DialogInterface
	  	    	    		dialog, int which) {
	  	    	  			Intent i = new Intent(DispMenu.this, RecipeList_Activity.class);
	  	    	  			i.putExtra("itempos", position);
	  	     				i.putExtra("itemvalue", itemValue);
	  	     				i.putExtra("pur", purchased);
	  	     				// getResourceId returns -1 here when the array slot holds no resource.
	  	     				i.putExtra("img", imageIds.getResourceId(position, -1));
	  	    	  			startActivity(i); }
	  	    	  			});
	  	    	      		builder.setNegativeButton("ਹਿੰਦੀ", new DialogInterface.OnClickListener() {        
	  	    	      			@Override
							public void onClick(DialogInterface 
	  	    	      					dialog, int which) {
									Intent i = new Intent(DispMenu.this, RecipeList_Activity1.class);
									i.putExtra("itempos", position);
	  	     			    	i.putExtra("itemvalue", itemValue);
	  	     			    	i.putExtra("pur", purchased);
	  	     			    	i.putExtra("img", imageIds.getResourceId(position, -1));
	  	     			    	startActivity(i); 
	  	    	 }
	  	    	      		});
	  	   		builder.create().show();
	            }
	            else {
		            if(position==6){
		            	
		            	i[0] = new Intent(DispMenu.this, Upadesh.class);
		            	startActivity(i[0]);
		            }
		            else if(position==7){
		            	
		            	i[0] = new Intent(DispMenu.this, Wallpaper.class);
		            	startActivity(i[0]);
		            }
		            else{
			            // Example: taps on positions 2, 4 and 1 raise clickCount to 1, 2 and 3.
			            // The first two open the list at once. The third shows the interstitial if
			            // it is loaded and otherwise opens the list; both paths reset the count.
			            clickCount++;
						if(clickCount==3){
			            	if(interstitial.isReady()){
			            		interstitial.show();
			            		clickCount=0;

			                } else{
								i[0] = new Intent(DispMenu.this, RecipeList_Activity.class);
								i[0].putExtra("itempos", position);
								i[0].putExtra("itemvalue", itemValue);
								i[0].putExtra("pur", purchased);
								i[0].putExtra("img", imageIds.getResourceId(position, -1));
								startActivity(i[0]);
								clickCount=0;
							}
							// Set on every third tap, replacing any earlier listener. When the
							// shown ad is dismissed, it opens the list for that tap's position and
							// re-runs MoPub initialization with sdkConfig, whose listener loads a
							// new banner and interstitial. Only onInterstitialDismissed acts.
							interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
								@Override
								public void onInterstitialLoaded(MoPubInterstitial interstitial) {}

								@Override
								public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}

								@Override
								public void onInterstitialShown(MoPubInterstitial interstitial) {}

								@Override
								public void onInterstitialClicked(MoPubInterstitial interstitial) {}

								@Override
								public void onInterstitialDismissed(MoPubInterstitial interstitial) {
									i[0] = new Intent(DispMenu.this, RecipeList_Activity.class);
									i[0].putExtra("itempos", position);
									i[0].putExtra("itemvalue", itemValue);
									i[0].putExtra("pur", purchased);
									i[0].putExtra("img", imageIds.getResourceId(position, -1));
									startActivity(i[0]);
									MoPub.initializeSdk(DispMenu.this, sdkConfig, createInitListener());
								}
							});
			            }else{
								i[0] = new Intent(DispMenu.this, RecipeList_Activity.class);
								i[0].putExtra("itempos", position);
								i[0].putExtra("itemvalue", itemValue);
								i[0].putExtra("pur", purchased);
								i[0].putExtra("img", imageIds.getResourceId(position, -1));
								startActivity(i[0]);
	            		}
		            }
	            }
				// Runs for every tap, including position 0 before a script is chosen. It stores a
				// 1-based index (position 3 is saved as 4), and commit writes synchronously.
				prefsEditor.putInt("index", position+1);
				prefsEditor.commit();
				Log.d("ItemValue", itemValue);
				Log.d("Item Position", String.valueOf(position));
            }	
			
	    });
	}
	
	/**
	 * Backs the grid: each item is a title string, and getView inflates a fresh cell on every
	 * call, ignoring convertView, and sets a downsampled icon.
	 */
	public class MenuAdapter extends BaseAdapter{
	    Context context;
	    String[] titles;
		TypedArray imageIds;
		private LayoutInflater inflater=null;

	    public MenuAdapter(Context context, String[] titles, TypedArray imageIds) {
	        this.context = context;
	        this.titles = titles;
	        this.imageIds = imageIds;
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    /**
	     * Returns the largest power of two that still leaves both halved dimensions above the
	     * request. Example: a 400x300 image for 80x80 gives halves of 200 and 150; both exceed 80,
	     * so the value becomes 2; then 100 > 80 but 75 is not, so the loop stops at 2. Images
	     * already within the request get 1.
	     */
	    public int calculateInSampleSize(
	            BitmapFactory.Options options, int reqWidth, int reqHeight) {
	        // Raw height and width of image
	        final int height = options.outHeight;
	        final int width = options.outWidth;
	        int inSampleSize = 1;

	        if (height > reqHeight || width > reqWidth) {

	            final int halfHeight = height / 2;
	            final int halfWidth = width / 2;

	            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
	            // height and width larger than the requested height and width.
	            while ((halfWidth / inSampleSize) > reqWidth
	                    && (halfHeight / inSampleSize) > reqHeight) {
	                inSampleSize *= 2;
	            }
	        }
	        return inSampleSize;
	    }
	    
	    public Bitmap decodeSampledBitmap(Resources resources, int resourceId,
	            int reqWidth, int reqHeight) {

	        // First decode with inJustDecodeBounds=true to check dimensions
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        // With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight
	        // without allocating pixels, which calculateInSampleSize needs before the real decode.
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeResource(resources, resourceId, options);

	        // Calculate inSampleSize
	        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	        // Decode bitmap with inSampleSize set
	        options.inJustDecodeBounds = false;
	        // The second pass decodes pixels at 1/inSampleSize of each dimension, giving 200x150
	        // for the 400x300 example.
	        return BitmapFactory.decodeResource(resources, resourceId, options);
	    }
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder and view are made on every call, so nothing is cached across cells.
		ViewHolder holder = new ViewHolder();
        View rowView;
        rowView = inflater.inflate(R.layout.gridview_item, null);              
        holder.title=(TextView)rowView.findViewById(R.id.grid_txt);
        holder.image=(ImageView)rowView.findViewById(R.id.grid_img);
        holder.title.setText(titles[position]);
        // The icon is decoded again for an 80x80 target each time a cell is drawn.
        holder.image.setImageBitmap(decodeSampledBitmap(context.getResources(), imageIds.getResourceId(position, 1), 80, 80)); 

        return rowView;
		}
		public class ViewHolder{
		    TextView title;
		    ImageView image;
		}
	}
	/**
	 * Items have empty titles so only the icons show. The no-ads item is added only when billing.isPurchased
	 * returns false for the ad-removal product id.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("")
				.setIcon(R.drawable.fav)
				.setOnMenuItemClickListener(this.favMenuListener)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add("")
				.setIcon(R.drawable.info)
				.setOnMenuItemClickListener(this.infoMenuListener)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		if(!billing.isPurchased("com.disable_ads.punjabigurbani")){
			// Not purchased
			menu.add("")
					.setIcon(R.drawable.no_ads)
					.setOnMenuItemClickListener(this.removeAdsListener)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		return super.onCreateOptionsMenu(menu);
	}

	MenuItem.OnMenuItemClickListener favMenuListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Opens FavouriteRecipe and returns true to mark the click as handled.
			Intent intent = new Intent(getApplication(), FavouriteRecipe.class);
			startActivity(intent);
			return true;
		}


	};
	MenuItem.OnMenuItemClickListener infoMenuListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Intent intent = new Intent(DispMenu.this, Information.class);
			startActivity(intent);
			// Returning false leaves the click unconsumed, so the activity's normal options-item
			// handling still runs after Information is started.
			return false;
		}


	};
	MenuItem.OnMenuItemClickListener removeAdsListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Starts the purchase flow for the ad-removal product; the result comes back through
			// onActivityResult to billing and, on success, reaches onProductPurchased.
			billing.purchase(DispMenu.this, "com.disable_ads.punjabigurbani");
			return true;
		}


	};
	@Override
	protected void onDestroy() {
		// billing is null-checked, while adView and interstitial are destroyed unconditionally
		// because onCreate assigns both.
		if (billing != null) {
			billing.release();
		}
		adView.destroy();
		interstitial.destroy();
		super.onDestroy();
	}

}

/*
 * Lists saved favourites from three private preference files: "Favourite" for titles, "Kruti" for
 * the values passed to the Recipe screen, and "Images" for raw-resource names. Each file is read
 * with getAll into parallel key and value lists that are paired by index. A tap opens Recipe with
 * the kruti, title and image name at that index. A long press records the index and opens a
 * context menu whose delete action removes that index from all three files and lists, then
 * refreshes the adapter, which holds the same list objects.
 */
package com.torvivan.punjabigurbani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvivan.adapters.Recipe;

import java.util.ArrayList;
import java.util.Map;

public class FavouriteRecipe extends Activity {

	/**
	 * favouriteNames and imageValues are the lists the adapter shows; every list here must keep
	 * one entry per row, so one position addresses the same item in all of them.
	 */
	ArrayList<String> favouriteNames;
	ArrayList<String> krutiKeys;
	ArrayList<String> favouriteKeys;
	/**
	 * Set by the long-press listener and read by removeFavourite after delete is chosen, since
	 * onContextItemSelected is not given the row.
	 */
	private int selectedPosition;
	ArrayList<String> imageKeys;
	ArrayList<String> krutiValues;
	ArrayList<String> imageValues;
	SharedPreferences favouritePrefs;
	SharedPreferences sahityaPrefs;
	SharedPreferences krutiPrefs;
	SharedPreferences imagesPrefs;
	SharedPreferences.Editor favouriteEditor;
	SharedPreferences.Editor krutiEditor;
	SharedPreferences.Editor imagesEditor;
	ListView listView;
	FavouriteAdapter favAdapter; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		listView = (ListView)findViewById(R.id.listview);
		
		favouriteNames = new ArrayList<String>();
		krutiKeys = new ArrayList<String>();
		favouriteKeys = new ArrayList<String>();
		imageKeys = new ArrayList<String>();
		krutiValues = new ArrayList<String>();
		imageValues = new ArrayList<String>();
		
		imagesPrefs = getSharedPreferences("Images", MODE_PRIVATE);
		imagesEditor = imagesPrefs.edit();
		
		favouritePrefs = getSharedPreferences("Favourite", MODE_PRIVATE);
		sahityaPrefs = getSharedPreferences("Sahitya", MODE_PRIVATE);
		sahityaPrefs.edit();
		krutiPrefs = getSharedPreferences("Kruti", MODE_PRIVATE);
		krutiEditor = krutiPrefs.edit();
		
		
		Map<String,?> imagesPrefsMap = imagesPrefs.getAll();
		
		
		// Values are kept as strings through toString, whatever type they were stored as.
		for(Map.Entry<String,?> entry : imagesPrefsMap.entrySet()){
			
			imageKeys.add(entry.getKey());
			imageValues.add(entry.getValue().toString());
			Log.e("image values:",entry.getValue().toString());
		}
		Map<String,?> krutiPrefsMap = krutiPrefs.getAll();
		
		
		for(Map.Entry<String,?> entry : krutiPrefsMap.entrySet()){
			
			krutiKeys.add(entry.getKey());
			krutiValues.add(entry.getValue().toString());
		}
		
		Map<String,?> favouritePrefsMap = favouritePrefs.getAll();
		
		
		for(Map.Entry<String,?> entry : favouritePrefsMap.entrySet()){
			
			favouriteKeys.add(entry.getKey());
			favouriteNames.add(entry.getValue().toString());
		}
		
		favAdapter = new FavouriteAdapter(this, favouriteNames, imageValues);
		listView.setAdapter(favAdapter);
		
		// The empty check looks only at the Kruti file, not at the titles the list shows.
		if (krutiPrefsMap.isEmpty()) {
			// No favorite kruti is being set
			Toast.makeText(this, "No Favorite Items", 200).show();
    	}
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    	{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position,long id)
		    	{
		    	// position indexes krutiValues and imageValues as well as favouriteNames, relying
		    	// on the three lists sharing one order.
		    	Log.d("Fav List", favouriteNames.get(position));
				Log.d("FavList Postion", String.valueOf(position));
				Intent i = new Intent(FavouriteRecipe.this, Recipe.class);
				i.putExtra("kruti",krutiValues.get(position));
				i.putExtra("value", favouriteNames.get(position));
				i.putExtra("ipos", imageValues.get(position));
				startActivity(i);
		    }
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            // setting onItemLongClickListener and passing the position to the function
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                selectedPosition = pos;
                // Registering just before openContextMenu makes the menu appear for this press;
                // opening it calls onCreateContextMenu below.
                registerForContextMenu(listView); //regestering context menu for long press
                openContextMenu(listView);
                return true;
            }
        });
	}
	
	 /**
	  * Removes the key at selectedPosition from all three files. Every key and value list is
	  * shortened with it, so the rows stay paired.
	  */
	 private void removeFavourite(){
	// will be called while deleting the favourite item
	    	
	    	favouriteEditor=favouritePrefs.edit();
			// A new favourite editor is taken on each call; the kruti and image editors were
			// created in onCreate and are reused.
			favouriteEditor.remove(favouriteKeys.get(selectedPosition));
			imagesEditor.remove(imageKeys.get(selectedPosition));
			krutiEditor.remove(krutiKeys.get(selectedPosition));
			// commit writes each file synchronously before the in-memory lists are shortened.
			favouriteEditor.commit();
			krutiEditor.commit();
			imagesEditor.commit();
	    	favouriteNames.remove(selectedPosition);
	    	favouriteKeys.remove(selectedPosition);
	    	krutiKeys.remove(selectedPosition);
	    	krutiValues.remove(selectedPosition);
	    	imageKeys.remove(selectedPosition);
	    	imageValues.remove(selectedPosition);
	    	// The adapter holds references to favouriteNames and imageValues, so removing entries
	    	// from those lists is enough for notifyDataSetChanged to show the shorter list.
	    	favAdapter.notifyDataSetChanged();
	    	listView.invalidateViews();
	    	
	   }
	    
	    @Override
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	// To create a context menu while long pressing on the favorite item
	        super.onCreateContextMenu(menu, v, menuInfo);
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.contextmenu, menu);
	        menu.setHeaderTitle("Select Actions");
	    }
	    
	    @Override
	    public boolean onContextItemSelected(MenuItem item) {
	// will work on selection of any option in the context menu
	        switch (item.getItemId()) 
	        {
	        // Only the delete action is handled here; any other item goes to the default handler.
	        case R.id.delete_action:
	            removeFavourite();
	            return true;
	        default:
	            return super.onContextItemSelected(item);
	        }
	    }
	
	public class FavouriteAdapter extends BaseAdapter{
		
	    Context context;
	    ArrayList<String> titles;
	    private LayoutInflater inflater=null;
	    ArrayList<String> imageNames;
	    Resources resources;

	    public FavouriteAdapter(Context context, ArrayList<String> titles, ArrayList<String> imageNames) {
	        this.context = context;
	        this.titles = titles;
	        this.imageNames = imageNames;
	        resources = context.getResources();
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	
		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			View rowView;
	        rowView = inflater.inflate(R.layout.listview_item, null);              
	        holder.title=(TextView)rowView.findViewById(R.id.list_txt);
	        holder.image=(ImageView)rowView.findViewById(R.id.list_img);
	        holder.title.setText(titles.get(position));
	        String img_pos = imageNames.get(position);
	        
	        // getIdentifier looks up a raw resource by the stored name in this package and returns
	        // 0 when none matches, in which case setBackgroundResource clears the background.
	        final int resourceId = resources.getIdentifier(img_pos, "raw", context.getPackageName());
	        
	        holder.image.setBackgroundResource(resourceId);
	        
	        return rowView;
		}
		public class ViewHolder{
		    TextView title;
		    ImageView image;
		}

	}
	
}

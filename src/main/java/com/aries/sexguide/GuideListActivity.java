/*
 * Loads a text asset named by the launching intent's "count" extra, splits it into alternating
 * titles and stories, and lists the titles. Tapping a row opens GuidePageActivity with that row's
 * title and story as extras. onCreate must run setTextDisplay before attaching the adapter, since
 * the adapter's row count comes from mTitle. The options menu can share a link through a chooser
 * or open a market search.
 */
package com.aries.sexguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.airpush.android.Airpush;

import java.io.IOException;
import java.io.InputStream;

public class GuideListActivity extends Activity {

	private static final int MENU_SHARE = Menu.FIRST;
	
	private static final int MENU_HELP = Menu.FIRST + 1;

	private EfficientAdapter adapter;

	private ListView list;
	
	/**
	 * Parallel arrays filled by setTextDisplay: index n holds the title and story of row n, and a
	 * story entry stays null when no story follows its title.
	 */
	private String[] mTitle,  story;
	
	private String fileName = "";
	
	/**
	 * Menu.FIRST is 1, so the share, help and search ids are 1, 2 and 3 and never collide in the
	 * switch.
	 */
	private static final int MENU_SEARCH = 3;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.guidelist);
		
		new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",
				false, true, true);
		// Read before setTextDisplay, which opens the asset by this path.
		fileName = getIntent().getStringExtra("count");
		// Must fill mTitle before the adapter below is attached, because getCount reads its
		// length.
		setTextDisplay();
		
		list = (ListView) findViewById(R.id.list);
		adapter = new EfficientAdapter(this);
		list.setAdapter(adapter);
		list.setDivider(getResources().getDrawable(R.drawable.redline));
		list.setDividerHeight(1);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
		    	
				Intent i = new Intent(GuideListActivity.this, GuidePageActivity.class);
				// If a GuidePageActivity is already in this task, the activities above it are
				// closed instead of stacking another copy.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Position indexes both arrays directly, since adapter row n shows mTitle[n].
				i.putExtra("story", story[position]);
				i.putExtra("title", mTitle[position]);
				startActivity(i);
			}
			
		   });
		}
	
	private void setTextDisplay() {
	    int count;
	    try {
	    
	    	InputStream in = getAssets().open(fileName);
	    	
	    	int size = in.available();
	        Log.i("Size", size+"***");
	        // Read the entire asset into a local byte buffer.
	        byte[] buffer = new byte[size];
	        in.read(buffer);

	        in.close();
	        // Convert the buffer into a string; titles and stories alternate, separated by "@xyz@".
	        synchronized(this) {
	        // Example: "A@xyz@a@xyz@B@xyz@b" splits into four parts, so count is 2, with titles A
	        // and B and stories a and b. A final title without a story still gets a row.
	        textFile = (new String(buffer)).split("@xyz@");
	        }
	        // Rounds up so an odd part count keeps its last title: 5 parts give (5+1)/2 = 3 rows,
	        // 4 parts give 2.
	        count = (textFile.length + 1)/2;
	        Log.i("count", count+"***");
	        mTitle = new String[count];
	        story = new String[count];
	        
	        // Part i goes to row i/2, titles at even i and stories at odd i; for example part 3
	        // becomes story[1] and part 4 becomes mTitle[2].
	        for(int i = 0; i < textFile.length; i++) {
	        	if(i%2 == 0) {
	        		mTitle[i/2] = textFile[i]; 
	        	} else if(i%2 == 1) {
	        		story[i/2] = textFile[i];
	        	}
	        }
	    } catch (IOException e) {
	    	// A failed open or read is only logged, so mTitle and story keep whatever they held
	    	// before.
	    	Log.i("Exception", "true");
	    }
	}
	
	/**
	 * Raw split parts of the asset, assigned by setTextDisplay inside a block synchronized on this
	 * activity.
	 */
	private String[] textFile;

	/**
	 * Adapter over mTitle that reuses row views through ViewHolder tags; getItem and getItemId
	 * both return the position itself.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mTitle.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			

			// A null convertView means no recycled row: inflate one, look up its three text views
			// once and store them as the tag so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_row, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.txt_title1);
				holder.name = (TextView) convertView
						.findViewById(R.id.txt_title2);
				holder.date = (TextView) convertView
						.findViewById(R.id.txt_title3);
				// Each newly inflated row builds its own typeface from the asset font.
				holder.name.setTypeface(Typeface.createFromAsset(getAssets(), "iphone.ttf"));
				holder.title.setTypeface(Typeface.createFromAsset(getAssets(), "iphone.ttf"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Only the title is shown; the date and name views are hidden on every bind, recycled
			// or new.
			holder.date.setVisibility(View.GONE);
			holder.title.setText(mTitle[position]);
			holder.name.setVisibility(View.GONE);
			holder.date.setText("Nov 23, 2011");


			return convertView;
		}

		class ViewHolder {
			TextView title, name, date;
		}

	}

	/**
	 * create menu options
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
	    // Two items are added, with ids MENU_SHARE and MENU_SEARCH, which onOptionsItemSelected
	    // switches on.
	    MenuItem mi = menu.add(0, MENU_SHARE, 0, "Share app");
	    mi.setIcon(android.R.drawable.btn_star_big_on);
	    MenuItem m2 = menu.add(0, MENU_SEARCH, 0, "Other Apps");
	    m2.setIcon(android.R.drawable.btn_star_big_on);
	    // Returning true lets the menu be shown.
	    return true;
	}

	/**
	 * detect what type of menu was selected and start that particular task
	 */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for handled ids; the default case sets it false so the framework can pass the
        // item on.
        boolean result = true;

        switch (item.getItemId()) {
            case MENU_SHARE:
            	
            	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            	// The HTML is turned into styled text, so receiving apps that render it get a
            	// clickable link.
            	sharingIntent.setType("text/html");
            	sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>I looked at this app which is pretty interesting.</p><p><a href=\"http://market.android.com/details?id=com.example.moralstories\">"
            	+ "Moral Stories" + "</a> </p><p>http://market.android.com/details?id=com.example.moralstories</p>"));
            	
            	// The chooser asks the user to pick the sending app each time.
            	startActivity(Intent.createChooser(sharingIntent,"Share using"));

                break;
            case MENU_HELP:
            	Toast.makeText(this, "Stay tuned. Our developers are working on this. Expect in next update.", Toast.LENGTH_SHORT).show();
            case MENU_SEARCH:
	           	
	           	// Opens the market search URI with whatever app handles it; startActivity throws
	           	// ActivityNotFoundException if none does.
	           	Intent i = new Intent(Intent.ACTION_VIEW);
	        	i.setData(Uri.parse("market://search?q=pub%3AExample%20Studio"));
	        	startActivity(i);
	        	break;
            default:
                result = false;
                break;
        }

        return result;
    }

}

package com.meldevo.youteshin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.meldevo.youteshin.MYLIB.Master;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;

/**
 * Grid adapter for doc_item rows, inflating art_list_view. change_web chooses between a YouTube
 * video and a web page.
 */
class doc_adapter extends ArrayAdapter {

    private Context context;
    private ArrayList<doc_item> video_items;
    /**
     * Loader from the shared Master singleton, fetched again in getView if it is null.
     */
    private ImageLoader imageLoader = Master.getInstance().getImageLoader();
    private String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

    public doc_adapter (Context context, int textViewResourceId, ArrayList<doc_item> objects)
    {
        super(context, textViewResourceId, objects);
        this.context = context;
        video_items = objects;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.art_list_view, null);

        NetworkImageView networkImageView = view.findViewById(R.id.art_imageview);
        TextView textViews = view.findViewById(R.id.art_name);


        if (imageLoader == null)
            imageLoader = Master.getInstance().getImageLoader();



        if (video_items.get(position).getChange_web().equals("0")) {
            networkImageView.setImageUrl("https://img.youtube.com/vi/" + video_items.get(position).getVideo_url()  + "/0.jpg", imageLoader);
            textViews.setText(video_items.get(position).getVideo_Name());

            networkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, or this cast throws ClassCastException.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity)context, GOOGLE_API_KEY, video_items.get(position).getVideo_url());
                    context.startActivity(intent);
                }
            });
        }
        else {
            networkImageView.setImageUrl(video_items.get(position).getImage(), imageLoader);
            textViews.setText(video_items.get(position).getVideo_Name());

            networkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is handed to web_view under the key "readUrl".
                    Intent intent = new Intent(context, web_view.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("readUrl",video_items.get(position).getVideo_url());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }
        return view;
    }
}

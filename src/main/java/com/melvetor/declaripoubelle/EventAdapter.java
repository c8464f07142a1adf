/*
 * Binds a list of Publication objects to RecyclerView rows inflated from the events layout,
 * filling each row's title and description. Each row's button shows a toast when the publication's
 * link equals the fixed unavailable message, and otherwise starts WebActivity with the link under
 * the "fbLien" extra. The list reference is kept, not copied, so row count and contents follow the
 * caller's list.
 */
package com.melvetor.declaripoubelle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    private Context mContext;
    private List<Publication> mEventPubList;


    public EventAdapter(Context context, List<Publication> eventList){
        mContext = context;
        mEventPubList = eventList;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.events, parent, false);
        return new EventViewHolder(view);

    }

    @Override
    public void onBindViewHolder(EventAdapter.EventViewHolder holder, int position) {
        final Publication publicationCurrent = mEventPubList.get(position);

        holder.eventTitle.setText(publicationCurrent.getTitre());
        holder.eventDescription.setText(publicationCurrent.getDescriptionpub());

        // A new listener is set on every bind, so a recycled holder's button always acts on the
        // publication at its current position.
        holder.eventFbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(publicationCurrent.getMfblien().equals("Lien Facebook n'est pas disponible")){
                    Toast.makeText(mContext, "Lien Facebook n'est pas disponible", Toast.LENGTH_SHORT).show();
                }else {
                    Intent fbLink = new Intent(mContext, WebActivity.class);
                    fbLink.putExtra("fbLien", publicationCurrent.getMfblien());
                    // The flag lets the start work even when mContext is not an Activity.
                    fbLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(fbLink);
                }

            }
        });


    }

    @Override
    public int getItemCount() {

        return mEventPubList.size();
    }

    /**
     * Looks up the row's views once so every later bind reuses them.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder{

        public TextView eventTitle, eventDescription;

        public Button eventFbButton;

        public EventViewHolder(View itemView) {
            super(itemView);

            eventTitle = itemView.findViewById(R.id.EventTitle);
            eventDescription = itemView.findViewById(R.id.EventDescription);

            eventFbButton = itemView.findViewById(R.id.EnventFacebbokButton);

        }
    }

}

/*
 * Spinner adapter that shows the title of each Storage in storages. It uses one layout for the
 * closed spinner and another for the drop-down. Both read the same text view id.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.Model.Storage;

import java.util.ArrayList;

/**
 * Items come from the storages field rather than from the ArrayAdapter's own list, so storages and
 * activity must be set before the spinner asks for views.
 */
public final class StorageSpinnerAdapter extends ArrayAdapter {
    public ArrayList storages;
    public Activity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Gets the layout inflater service by its string name and inflates a new row on each call.
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");

        View view = inflater.inflate(2131558539, parent, false);
        TextView title = (TextView) view.findViewById(2131362737);

        title.setText(((Storage) this.storages.get(position)).getTitle());
        return view;
    }

    @Override
    public int getCount() {
        // Overrides the count so that it matches storages and not the superclass list.
        return this.storages.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");

        View view = inflater.inflate(2131558540, parent, false);
        TextView title = (TextView) view.findViewById(2131362737);

        title.setText(((Storage) this.storages.get(position)).getTitle());

        return view;
    }

    public StorageSpinnerAdapter(Context context, int resource) {
        super(context, resource);
    }
}

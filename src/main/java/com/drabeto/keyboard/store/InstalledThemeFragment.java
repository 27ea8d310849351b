/*
 * Lists installed theme packages in a grid and opens ApplyThemeActivity for the one tapped. The
 * adapter keeps its own copy of the package names and resolves each name's label and icon through
 * the PackageManager at display time. When a package can no longer be found, it falls back to the
 * raw package name and to the app's own icon. The click handler reads the adapter's list by
 * position, so the grid and the list stay in the same order.
 */
package com.drabeto.keyboard.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.neon.keyboard.R;
import com.drabeto.neon.keyboard.applytheme.ApplyThemeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Mine" tab: the installed themes, this app first. Tapping one opens ApplyThemeActivity for it.
 */
public class InstalledThemeFragment extends Fragment {

    /**
     * Set only by the two-argument constructor; the no-argument one leaves it null.
     */
    public InstalledThemeAdapter installedThemeAdapter;

    public InstalledThemeFragment() {
    }

    public InstalledThemeFragment(Activity context, List<String> installed) {
        installedThemeAdapter = new InstalledThemeAdapter(context, installed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        GridView grid = view.findViewById(R.id.mine_grid);
        grid.setAdapter(installedThemeAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the adapter's copy in the order the caller passed: with
                // [own package, theme], position 1 gives the theme.
                String packageName = installedThemeAdapter.installed.get(position);
                Intent intent = new Intent(getActivity(), ApplyThemeActivity.class);
                intent.putExtra(ApplyThemeActivity.KB_PACKAGE_NAME + ".PACKAGE_NAME", packageName);
                // APP_NAME carries the result of label(), which is the package name itself when
                // the package is missing.
                intent.putExtra("APP_NAME", installedThemeAdapter.label(packageName));
                startActivity(intent);
            }
        });
        return view;
    }

    public static class InstalledThemeAdapter extends BaseAdapter {

        Context context;
        List<String> installed = new ArrayList<String>();

        InstalledThemeAdapter(Context context, List<String> installed) {
            this.context = context;
            updateInstalledList(installed);
        }

        public void updateInstalledList(List<String> installed) {
            // Copied into a new list, so later changes to the caller's list do not reach the
            // adapter.
            this.installed = new ArrayList<String>(installed);
        }

        String label(String packageName) {
            // The label is looked up on every call, including every getView, and is never stored.
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                return pm.getApplicationLabel(info).toString();
            } catch (PackageManager.NameNotFoundException e) {
                return packageName;
            }
        }

        @Override
        public int getCount() {
            return installed.size();
        }

        @Override
        public Object getItem(int position) {
            return installed.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they stay stable only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the grid passes one, and inflates mine_item only when it
            // does not.
            View row = convertView;
            if (row == null)
                row = LayoutInflater.from(context).inflate(R.layout.mine_item, parent, false);
            String packageName = installed.get(position);
            ((TextView) row.findViewById(R.id.mine_name)).setText(label(packageName));
            ImageView icon = row.findViewById(R.id.mine_icon);
            try {
                icon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                // A package removed since the list was made shows the app's own icon instead of
                // failing.
                icon.setImageResource(R.drawable.icon);
            }
            return row;
        }
    }
}

/*
 * Lets the user browse folders, starting from the saved output path, and choose one as the new
 * path. loadFileList fills fList from the current path and pushes it into the adapter. Each list
 * click changes path, reloads the list and updates the path label. The choose button stores path
 * through FileOperations only when the folder is writable.
 */
package com.fenrano.animator.dialogs;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrano.animator.utils.CustomToast;
import com.fenrano.animator.utils.DirAdapter;
import com.fenrano.animator.utils.FileOperations;
import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.File;
import java.io.FilenameFilter;

public class DirDialog extends SimpleDialogFragment {
	public static DirDialog newInstance() {
		return new DirDialog();
	}

	File path; // the current path
	String[] fList; // arrays of files in path

	DirAdapter adapter;

	TextView tv;
	ListView lv;
	Typeface tf;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.dialog_dir_title);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_dirpicker, null);
		builder.setView(view);

		path = FileOperations.getPath(getActivity());

		adapter = new DirAdapter(getActivity());
		// Must run after the adapter is created, because loadFileList hands the list to it.
		loadFileList();
		tv = (TextView) view.findViewById(R.id.dir_text);
		lv = (ListView) view.findViewById(R.id.dir_list);
		tv.setText(path.getPath());
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Any row other than 0 is a subfolder name, so path descends into it.
				if (position != 0) {
					path = new File(path, fList[position]);
					loadFileList();
					adapter.notifyDataSetChanged();
					tv.setText(path.getPath());
				} else {
					// Row 0 is the Up entry when loadFileList prepended it. In that case path
					// moves to the parent, staying put at the root, where getParentFile returns
					// null. Otherwise row 0 is a real folder and the click descends into it.
					if (fList[0] == "Up") {
						path = path.getParentFile() == null ? path : path.getParentFile();
						loadFileList();
						adapter.notifyDataSetChanged();
						tv.setText(path.getPath());
					} else {
						path = new File(path, fList[position]);
						loadFileList();
						adapter.notifyDataSetChanged();
						tv.setText(path.getPath());
					}
				}
			}
		});
		builder.setPositiveButton(R.string.dialog_dir_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An unwritable folder shows an error and keeps the dialog open so another folder
				// can be chosen.
				if (path.canWrite()) {
					dismiss();
					FileOperations.setPath(getActivity(), path);
				} else {
					CustomToast.makeErrorText(getActivity(), R.string.cannot_write, Toast.LENGTH_LONG).show();
				}
			}
		});
		return builder;
	}

	private void loadFileList() {
		// When path does not exist, fList and the adapter keep their previous contents.
		if (path.exists()) {
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					boolean see = false;
					// Only entries that are neither files nor hidden pass the filter, so the list
					// shows visible folders.
					if (sel.isFile() && !sel.isDirectory()) {
						see = false;
					} else if (sel.isHidden()) {
						see = false;
					} else {
						see = true;

					}
					return see;
				}
			};

			// A folder named sdcard, compared without case, is listed without the Up entry.
			// Anywhere else, Up is prepended and the names shift down by one; for example [a, b]
			// becomes [Up, a, b].
			if (!path.getName().equalsIgnoreCase("sdcard")) {
				String[] fl = path.list(filter);
				if (fl == null) // a folder that cannot be read lists nothing but Up
					fl = new String[0];
				fList = new String[fl.length + 1];
				fList[0] = "Up";
				for (int i = 0; i < fl.length; i++) {
					fList[i + 1] = fl[i];
				}
				// The first flag is true only in this branch, where an Up entry leads the list.
				adapter.setData(fList, true, false);
			} else {
				fList = path.list(filter);
				adapter.setData(fList, false, false);
			}
		}
	}
}

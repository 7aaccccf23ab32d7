// Stand-in for nereo's MultiImageSelector (JitPack only, no camera item): lists the pictures on the device's storage, newest first;
// single mode returns the tapped one, multi mode the checked ones (at most the count asked) on "完成", as select_result.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {

	public static final String EXTRA_SHOW_CAMERA = "show_camera";
	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	public static final String EXTRA_SELECT_MODE = "select_count_mode";
	public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
	public static final String EXTRA_RESULT = "select_result";
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;

	private final List<File> images = new ArrayList<File>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Walks the whole external storage tree for jpg and png names, while the library queries
		// the media store, so files elsewhere or of other types are missed.
		collect(Environment.getExternalStorageDirectory());
		// Ordered by file modification time; the library orders by the media store's date added.
		Collections.sort(images, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		List<String> names = new ArrayList<String>();
		for (File f : images) {
			names.add(f.getName());
		}
		final boolean single = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE;
		final int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
		listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, single ? android.R.layout.simple_list_item_1
				: android.R.layout.simple_list_item_multiple_choice, names));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		if (single) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					finishWith(Collections.singletonList(position));
				}
			});
		} else {
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			List<String> selected = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
			for (int i = 0; i < images.size(); i++) {
				listView.setItemChecked(i, selected != null && selected.contains(images.get(i).getPath()));
			}
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Past the limit the tap is undone silently; the library also shows a toast.
					if (listView.getCheckedItemCount() > max) {
						listView.setItemChecked(position, false);
					}
				}
			});
			// The library's button shows the chosen count and stays disabled with none chosen;
			// this one can return an empty list.
			Button done = new Button(this);
			done.setText("完成");
			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Integer> checked = new ArrayList<Integer>();
					for (int i = 0; i < images.size(); i++) {
						if (listView.isItemChecked(i)) {
							checked.add(i);
						}
					}
					finishWith(checked);
				}
			});
			root.addView(done);
		}
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	private void collect(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				collect(f);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				images.add(f);
			}
		}
	}

	private void finishWith(List<Integer> positions) {
		ArrayList<String> paths = new ArrayList<String>();
		for (int i : positions) {
			paths.add(images.get(i).getPath());
		}
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
		finish();
	}
}

/*
 * Inflates the subclass layout without attaching it to the container. After the activity is
 * created, it binds fields against the activity's views, then calls setupViews and then loadData.
 */
package sk.jalvovan.jokes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ButterKnife.bind(this, getActivity());

		setupViews();
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	public abstract int getLayoutId();

	public abstract void setupViews();

	public abstract void loadData();

}

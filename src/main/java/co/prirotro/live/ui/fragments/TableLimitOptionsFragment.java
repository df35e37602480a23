package co.prirotro.live.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prirotro.core.pojo.ActiveTable;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableLimits;
import co.prirotro.live.R;
import co.prirotro.live.ui.BaseActivity;

import app.ui.listeners.TableListener;
import app.ui.adapter.TableLimitsAdapter;
import app.util.ViewHelper;

import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

import org.parceler.Parcels;

public class TableLimitOptionsFragment extends Fragment {

    private Unbinder unbinder;

    // Table whose limit options are listed
    private ActiveTable selectedTable;

    TextView titleTxt;

    RecyclerView recyclerView;

    /**
     * Created with the fragment, not the view, so it survives view recreation; the callback
     * ignores the position and reads selectedTable, which is set only in onActivityCreated.
     */
    private final TableLimitsAdapter limitsAdapter =
            new TableLimitsAdapter((limits, position) -> onLimitsSelected(limits));

    public static TableLimitOptionsFragment newInstance(ActiveTable table) {
        TableLimitOptionsFragment fragment = new TableLimitOptionsFragment();
        Bundle args = new Bundle();

        // Active table data
        args.putParcelable(
                "ARG_ACTIVE_TABLE",
                Parcels.wrap(table)
        );

        fragment.setArguments(args);
        return fragment;
    }

    // Handles the table limits selection operation
    private void onLimitsSelected(TableLimits limits) {
        if (limits == null) {
            return;
        }

        // Assumes some option's limits share the selected id; the first match wins, and get throws
        // NoSuchElementException when none does.
        final Table table = selectedTable.options.stream()
                .filter(option -> option.tableLimits.id == limits.id)
                .findFirst()
                .get();

        // Notify table update
        notifyTableSelected(table);
    }

    // Notifies the table listener about table selection operation
    private void notifyTableSelected(Table table) {
        // The host context must implement TableListener; otherwise the selection is dropped and
        // the exception object is only passed to Timber.e, never thrown.
        if (requireContext() instanceof TableListener) {
            TableListener listener = (TableListener) requireContext();
            listener.onTableUpdated(table);

        } else {
            Timber.e(new IllegalArgumentException("Required listener implementation not found!"));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The table is read back under the same "ARG_ACTIVE_TABLE" key newInstance writes, so a
        // fragment built without newInstance has null arguments here.
        super.onActivityCreated(savedInstanceState);
        titleTxt.setText(R.string.action_select_table_limits);

        // Restore the active table from the arguments
        selectedTable = Parcels.unwrap(
                getArguments().getParcelable("ARG_ACTIVE_TABLE")
        );

        // Extract table entity limits
        final List<TableLimits> tableLimits =
                selectedTable.options.stream()
                        .map(table -> table.tableLimits)
                        .collect(Collectors.toList());

        limitsAdapter.submitList(tableLimits);
    }

    @OnClick
    void onCloseClicked() {
        // Pops the fragment back stack
        requireActivity().getSupportFragmentManager().popBackStack(BaseActivity.TAG, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_table_limit_options, container, false);
        // Views must be bound before setupVerticalList, which uses recyclerView.
        unbinder = ButterKnife.bind(this, view);

        // Prepare the table limits list
        ViewHelper.setupVerticalList(recyclerView, limitsAdapter, false, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views and throws if run twice for the same binding.
        unbinder.unbind();
        super.onDestroyView();
    }
}

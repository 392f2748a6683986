/*
 * Shows one tab of the user's message list. The integer "type" argument picks the kind: 1 loads
 * through PersonalMessageListCallback, and any other value loads through
 * GlobalMessageListCallback. The fragment owns the state its helpers share: the message list, the
 * adapter, the page number, the hasNext and loading flags and the refresh layout. These are
 * package-private so the item-click listener, the scroll listener and the callbacks can read and
 * change them. onCreate builds the list and adapter, onCreateView finds the views, and
 * onActivityCreated binds them. Loading starts when the page is shown or pulled to refresh.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.MineMessageList;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

public final class MessageListFragment extends Fragment implements PullRefreshable, PageShownListener {
    public static MessageListFragment newInstance(final int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        // The type goes in the arguments, so it is read back in onCreate.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts paging back to the first page. Only page changes; the list and the flags are left as
     * they are.
     */
    static void startLoading(final MessageListFragment fragment) {
        fragment.page = 1;
    }

    private JazzyListView listView;

    /**
     * 1 selects the personal-message callbacks. 0, the default when no argument is set, or any
     * other value selects the global ones.
     */
    int type;
    int page;

    boolean hasNext;
    boolean loading;
    /**
     * The same list object is handed to the adapter in onCreate, so code that changes it must call
     * adapter.notifyDataSetChanged afterwards for the rows to update.
     */
    List<MineMessageList> messages;
    BaseAdapter adapter;
    PullToRefreshLayout refreshLayout;

    // Reads the message type from the arguments and prepares the adapter
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        messages = new ArrayList<MineMessageList>();
        adapter = new MineMessageAdapter(getActivity(), messages);
    }

    // Inflates the list and hooks up pull-to-refresh
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.swipe_refresh_list, container, false);
        listView = (JazzyListView) retView.findViewById(R.id.lv_);
        refreshLayout = (PullToRefreshLayout) retView.findViewById(R.id.ptr_layout);
        // The fragment registers itself as the attacher's listener before setup is called on the
        // layout; a pull reaches onRefresh, which reloads through loadData.
        PullToRefreshAttacher setup = AttacherFactory.from(getActivity());
        setup.listener = this;
        setup.setup(refreshLayout);
        return retView;
    }

    // Binds the adapter and the list listeners
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView was assigned in onCreateView, which runs before this callback, and the adapter
        // was built in onCreate.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageListItemClickListener(this));
        listView.setOnScrollListener(new MessageListScrollListener(this));
    }

    @Override
    public final void onPageShown(final String... args) {
        loadData();
    }

    @Override
    public final void onRefresh() {
        loadData();
    }

    /**
     * Same type switch as the scroll listener uses for load-more, so refresh and paging always hit
     * the same kind of list.
     */
    private void loadData() {
        switch(type) {
        case 1:
            new PersonalMessageListCallback(this).loadData();
            break;
        default:
            new GlobalMessageListCallback(this).loadData();
            break;
        }
    }
}

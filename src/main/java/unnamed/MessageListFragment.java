package unnamed;

import android.os.Build;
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

/**
 * One message page. Type 1 loads personal messages, and every other type loads global messages.
 */
public final class MessageListFragment extends Fragment implements PullRefreshable, StringsListener {
    public static MessageListFragment newInstance(final int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        // The type goes in the arguments, so it is read back in b.
        args.putInt("type", type);
        fragment.a(args);
        return fragment;
    }

    private JazzyListView listView;

    int type;
    int page;

    boolean hasNext;
    boolean loading;
    List<MineMessageList> messages;
    BaseAdapter adapter;
    PullToRefreshLayout refreshLayout;

    // Reads the message type from the arguments and prepares the adapter
    @Override
    public final void b(final Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if(h != null) {
            // With no arguments the type stays 0, which loads global messages.
            type = h.getInt("type", 0);
        }
        // The adapter shares this list, so the load callbacks change it in place and then notify
        // the adapter.
        messages = new ArrayList<MineMessageList>();
        adapter = new MineMessageAdapter(t, messages);
    }

    // Inflates the list and hooks up pull-to-refresh
    @Override
    public final View a(final LayoutInflater inflater, final ViewGroup container) {
        View retView = inflater.inflate(R.layout.swipe_refresh_list, container, false);
        listView = (JazzyListView) retView.findViewById(R.id.lv_);
        refreshLayout = (PullToRefreshLayout) retView.findViewById(R.id.ptr_layout);
        abg setup = abf.a(t).a();
        setup.a = this;
        setup.a(refreshLayout);
        return retView;
    }

    // Binds the adapter and the list listeners
    @Override
    public final void c(final Bundle savedInstanceState) {
        super.c(savedInstanceState);
        listView.setAdapter(adapter);
        // listView.a() is only called on JELLY_BEAN and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            listView.a();
        }
        listView.setOnItemClickListener(new MessageListItemClickListener(this));
        listView.setOnScrollListener(new MessageListScrollListener(this));
    }

    /**
     * Both the pager selecting this page and a pull refresh start a full reload.
     */
    @Override
    public final void onStrings(final String... args) {
        loadData();
    }

    @Override
    public final void onPullRefresh() {
        loadData();
    }

    /**
     * The type picks the callback. Any type other than 1 goes to the global one.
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

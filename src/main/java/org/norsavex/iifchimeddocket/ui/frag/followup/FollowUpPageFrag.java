/*
 * Shows one member's name on a follow-up page. onCreate reads the _id argument and looks up the
 * member through MemberDetailsDAO; onCreateView runs later and writes the name into the layout.
 * Each subclass shown adds no code, so every page behaves the same way.
 */
package org.norsavex.iifchimeddocket.ui.frag.followup;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

/**
 * A follow-up page of the drawer: it loads the member for the id it receives and shows the
 * member's name. Each page of FollowUpActivity is a subclass.
 */
public class FollowUpPageFrag extends Fragment {

    /**
     * -1 means no member. It stays -1 when there are no arguments or no _id key, because getLong
     * falls back to -1.
     */
    private Long id = -1L;
    private MemberDetails memberDetails;

    private TextView txtMemberName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
        }
        SQLiteDatabase db = new DatabaseHelper(getActivity()).getWritableDatabase();
        if (id != -1) {
            // On a DAOException the stack trace is printed and memberDetails stays null, so the
            // page shows no name.
            try { memberDetails = new MemberDetailsDAO(getActivity(), db).findByPrimaryKey(id);
            } catch (DAOException e) { e.printStackTrace(); }
        }
        // The database is closed as soon as the lookup ends; nothing later in the fragment uses
        // it.
        db.close();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_follow_up_page, container, false);
        txtMemberName = (TextView)view.findViewById(R.id.txtMemberName);
        if (memberDetails != null) {
            txtMemberName.setText(memberDetails.getfName() + " " + memberDetails.getlName());
        }
        return view;
    }

}

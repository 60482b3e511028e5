/*
 * Maps each of the app's fifteen data binding layouts to its binding class. A layout resource id
 * first passes through INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 15. The switch then
 * checks the root view's tag string and builds the matching binding, throwing when the tag is
 * absent or wrong. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns a BR property id back into its name. The lookup tables, the constants
 * and the switch cases must be kept in step whenever a layout is added or removed.
 */
package com.tormerio.iufakevideocall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormerio.iufakevideocall.databinding.ActivityArtistBindingImpl;
import com.tormerio.iufakevideocall.databinding.ActivityBiographyBindingImpl;
import com.tormerio.iufakevideocall.databinding.ActivityCameraBindingImpl;
import com.tormerio.iufakevideocall.databinding.ActivityChatBindingImpl;
import com.tormerio.iufakevideocall.databinding.ActivityMainBindingImpl;
import com.tormerio.iufakevideocall.databinding.ActivityRingingBindingImpl;
import com.tormerio.iufakevideocall.databinding.FragmentChatsBindingImpl;
import com.tormerio.iufakevideocall.databinding.FragmentContactBindingImpl;
import com.tormerio.iufakevideocall.databinding.FragmentLobbyBindingImpl;
import com.tormerio.iufakevideocall.databinding.ListItemArtistChatsBindingImpl;
import com.tormerio.iufakevideocall.databinding.ListItemArtistContactBindingImpl;
import com.tormerio.iufakevideocall.databinding.ListItemArtistContactsHorizontalBindingImpl;
import com.tormerio.iufakevideocall.databinding.ListItemArtistLobbyBindingImpl;
import com.tormerio.iufakevideocall.databinding.ListItemsMessageBindingImpl;
import com.tormerio.iufakevideocall.databinding.ListItemsMoreAppsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves bindings only for this app's layouts; collectDependencies supplies a further mapper for
 * other layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYARTIST = 1;

  private static final int LAYOUT_ACTIVITYBIOGRAPHY = 2;

  private static final int LAYOUT_ACTIVITYCAMERA = 3;

  private static final int LAYOUT_ACTIVITYCHAT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYRINGING = 6;

  private static final int LAYOUT_FRAGMENTCHATS = 7;

  private static final int LAYOUT_FRAGMENTCONTACT = 8;

  private static final int LAYOUT_FRAGMENTLOBBY = 9;

  private static final int LAYOUT_LISTITEMARTISTCHATS = 10;

  private static final int LAYOUT_LISTITEMARTISTCONTACT = 11;

  private static final int LAYOUT_LISTITEMARTISTCONTACTSHORIZONTAL = 12;

  private static final int LAYOUT_LISTITEMARTISTLOBBY = 13;

  private static final int LAYOUT_LISTITEMSMESSAGE = 14;

  private static final int LAYOUT_LISTITEMSMOREAPPS = 15;

  /**
   * Maps a resource id to its local constant; the capacity of 15 matches the fifteen entries put
   * in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Runs once at class load, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artist, LAYOUT_ACTIVITYARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_biography, LAYOUT_ACTIVITYBIOGRAPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringing, LAYOUT_ACTIVITYRINGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chats, LAYOUT_FRAGMENTCHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lobby, LAYOUT_FRAGMENTLOBBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_artist_chats, LAYOUT_LISTITEMARTISTCHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_artist_contact, LAYOUT_LISTITEMARTISTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_artist_contacts_horizontal, LAYOUT_LISTITEMARTISTCONTACTSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_artist_lobby, LAYOUT_LISTITEMARTISTLOBBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_message, LAYOUT_LISTITEMSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_more_apps, LAYOUT_LISTITEMSMOREAPPS);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.activity_chat gives 4; the
   * tag must then equal layout/activity_chat_0 and an ActivityChatBindingImpl is returned. Any
   * other tag throws IllegalArgumentException, and a layoutId not in the table returns null
   * without the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts are not required to
      // carry one.
      final Object tag = view.getTag();
      // A missing tag fails with RuntimeException instead of falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so the final return is reached only for
      // layouts missing from the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARTIST: {
          // Calling equals on the constant also handles a non-String tag, which fails the check
          // and throws below.
          if ("layout/activity_artist_0".equals(tag)) {
            return new ActivityArtistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIOGRAPHY: {
          if ("layout/activity_biography_0".equals(tag)) {
            return new ActivityBiographyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_biography is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGING: {
          if ("layout/activity_ringing_0".equals(tag)) {
            return new ActivityRingingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ringing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATS: {
          if ("layout/fragment_chats_0".equals(tag)) {
            return new FragmentChatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOBBY: {
          if ("layout/fragment_lobby_0".equals(tag)) {
            return new FragmentLobbyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lobby is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTISTCHATS: {
          if ("layout/list_item_artist_chats_0".equals(tag)) {
            return new ListItemArtistChatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_artist_chats is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTISTCONTACT: {
          if ("layout/list_item_artist_contact_0".equals(tag)) {
            return new ListItemArtistContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_artist_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTISTCONTACTSHORIZONTAL: {
          if ("layout/list_item_artist_contacts_horizontal_0".equals(tag)) {
            return new ListItemArtistContactsHorizontalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_artist_contacts_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTISTLOBBY: {
          if ("layout/list_item_artist_lobby_0".equals(tag)) {
            return new ListItemArtistLobbyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_artist_lobby is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSMESSAGE: {
          if ("layout/list_items_message_0".equals(tag)) {
            return new ListItemsMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSMOREAPPS: {
          if ("layout/list_items_more_apps_0".equals(tag)) {
            return new ListItemsMoreAppsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_more_apps is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper has no binding for layoutId.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. It checks the first view's tag for known
   * layouts, but it returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; a missing tag there throws, just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id; for example,
   * layout/fragment_lobby_0 gives R.layout.fragment_lobby.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that class, so its HashMap is built on the
    // first call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, and unboxing that null straight to int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a property id to its name; for example, 2 gives data, while ids outside 0 to 3 give
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one new mapper from the data binding library's base
   * adapters package, so bindings from that mapper can be resolved as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids 0 to 3 here must match the constants in BR, or convertBrIdToString returns the wrong name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "artist");
      sKeys.put(2, "data");
      sKeys.put(3, "isLast");
    }
  }

  /**
   * Keys are the exact tag strings that getDataBinder checks. Each key must also map to a layout
   * that is present in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_artist_0", R.layout.activity_artist);
      sKeys.put("layout/activity_biography_0", R.layout.activity_biography);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_ringing_0", R.layout.activity_ringing);
      sKeys.put("layout/fragment_chats_0", R.layout.fragment_chats);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_lobby_0", R.layout.fragment_lobby);
      sKeys.put("layout/list_item_artist_chats_0", R.layout.list_item_artist_chats);
      sKeys.put("layout/list_item_artist_contact_0", R.layout.list_item_artist_contact);
      sKeys.put("layout/list_item_artist_contacts_horizontal_0", R.layout.list_item_artist_contacts_horizontal);
      sKeys.put("layout/list_item_artist_lobby_0", R.layout.list_item_artist_lobby);
      sKeys.put("layout/list_items_message_0", R.layout.list_items_message);
      sKeys.put("layout/list_items_more_apps_0", R.layout.list_items_more_apps);
    }
  }
}

/*
 * Turns a layout resource id and its inflated root view into the binding for that layout, for the
 * eighteen layouts listed here, and answers two reverse lookups: which layout a root tag names,
 * and which variable name a BR id stands for. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local id, then checks the root view's tag against the expected
 * "layout/<name>_0" text before it builds the binding. getLayoutId reads a separate tag-to-id
 * table in InnerLayoutIdLookup, and convertBrIdToString reads BR's fields by reflection into
 * InnerBrLookup. Each holder class fills its table once, on first use, and only reads it
 * afterwards. collectDependencies names the one further mapper, the library's base-adapters one.
 */
package com.quavaren.hubbard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavaren.hubbard.databinding.FragmentTimelineCardBindingImpl;
import com.quavaren.hubbard.databinding.ItemOptInBindingImpl;
import com.quavaren.hubbard.databinding.ItemFeedbackSocialLinksBindingImpl;
import com.quavaren.hubbard.databinding.ItemFeedbackLivePollsBindingImpl;
import com.quavaren.hubbard.databinding.ItemNotificationsFooterBindingImpl;
import com.quavaren.hubbard.databinding.ItemNotificationsHeaderBindingImpl;
import com.quavaren.hubbard.databinding.ItemNotificationBindingImpl;
import com.quavaren.hubbard.databinding.ItemRewardPromoTimeBindingImpl;
import com.quavaren.hubbard.databinding.ItemRewardExtraFieldBindingImpl;
import com.quavaren.hubbard.databinding.ItemRewardDmrTimesBindingImpl;
import com.quavaren.hubbard.databinding.ItemRewardDmrDayBindingImpl;
import com.quavaren.hubbard.databinding.ItemRewardBindingImpl;
import com.quavaren.hubbard.databinding.ItemHomeHorizontalContainerBindingImpl;
import com.quavaren.hubbard.databinding.ItemHomeEpisodesContainerBindingImpl;
import com.quavaren.hubbard.databinding.ItemHomeAlternateStreamBindingImpl;
import com.quavaren.hubbard.databinding.ItemHomeAdBindingImpl;
import com.quavaren.hubbard.databinding.ItemHelpInAppBindingImpl;
import com.quavaren.hubbard.databinding.ItemHelpUrlBindingImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the root tag of each of the app's binding layouts to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 18 and key the switch in getDataBinder; none is 0, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for a key it lacks.
   */
  private static final int LAYOUT_FRAGMENTTIMELINECARD = 1;

  private static final int LAYOUT_ITEMHELPINAPP = 2;

  private static final int LAYOUT_ITEMHELPURL = 3;

  private static final int LAYOUT_ITEMHOMEAD = 4;

  private static final int LAYOUT_ITEMHOMEALTERNATESTREAM = 5;

  private static final int LAYOUT_ITEMHOMEEPISODESCONTAINER = 6;

  private static final int LAYOUT_ITEMHOMEHORIZONTALCONTAINER = 7;

  private static final int LAYOUT_ITEMREWARD = 8;

  private static final int LAYOUT_ITEMREWARDDMRDAY = 9;

  private static final int LAYOUT_ITEMREWARDDMRTIMES = 10;

  private static final int LAYOUT_ITEMREWARDEXTRAFIELD = 11;

  private static final int LAYOUT_ITEMREWARDPROMOTIME = 12;

  private static final int LAYOUT_ITEMNOTIFICATION = 13;

  private static final int LAYOUT_ITEMNOTIFICATIONSHEADER = 14;

  private static final int LAYOUT_ITEMNOTIFICATIONSFOOTER = 15;

  private static final int LAYOUT_ITEMFEEDBACKLIVEPOLLS = 16;

  private static final int LAYOUT_ITEMFEEDBACKSOCIALLINKS = 17;

  private static final int LAYOUT_ITEMOPTIN = 18;

  /**
   * Resource id to local id, sized for its 18 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // A layout gets a binding only if it has an entry here, a constant above and a case in the
    // switch. Without the entry, getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opt_in, LAYOUT_ITEMOPTIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_social_links, LAYOUT_ITEMFEEDBACKSOCIALLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_live_polls, LAYOUT_ITEMFEEDBACKLIVEPOLLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications_footer, LAYOUT_ITEMNOTIFICATIONSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications_header, LAYOUT_ITEMNOTIFICATIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_promo_time, LAYOUT_ITEMREWARDPROMOTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_extra_field, LAYOUT_ITEMREWARDEXTRAFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_dmr_times, LAYOUT_ITEMREWARDDMRTIMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_dmr_day, LAYOUT_ITEMREWARDDMRDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward, LAYOUT_ITEMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_horizontal_container, LAYOUT_ITEMHOMEHORIZONTALCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_episodes_container, LAYOUT_ITEMHOMEEPISODESCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_alternate_stream, LAYOUT_ITEMHOMEALTERNATESTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_ad, LAYOUT_ITEMHOMEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline_card, LAYOUT_FRAGMENTTIMELINECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_in_app, LAYOUT_ITEMHELPINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_url, LAYOUT_ITEMHELPURL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no local id is 0. A layout this table
    // doesn't hold therefore skips the whole block and reaches the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the root view's own tag is read. A known layout whose root carries no tag cannot be
      // bound, and the call throws at once instead of returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.item_reward maps to 8, LAYOUT_ITEMREWARD. The tag must then
      // equal "layout/item_reward_0", and the result is a new ItemRewardBindingImpl. Any other tag
      // throws an IllegalArgumentException naming the layout and the tag received.
      switch (localizedLayoutId) {
        // Every case follows one pattern: a known layout id paired with a wrong tag throws rather
        // than returning null. A mismatch between the id and the inflated view is reported here,
        // not passed on.
        case LAYOUT_ITEMOPTIN: {
          if ("layout/item_opt_in_0".equals(tag)) {
            return new ItemOptInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opt_in is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFEEDBACKSOCIALLINKS: {
          if ("layout/item_feedback_social_links_0".equals(tag)) {
            return new ItemFeedbackSocialLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_social_links is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFEEDBACKLIVEPOLLS: {
          if ("layout/item_feedback_live_polls_0".equals(tag)) {
            return new ItemFeedbackLivePollsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_live_polls is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNOTIFICATIONSFOOTER: {
          if ("layout/item_notifications_footer_0".equals(tag)) {
            return new ItemNotificationsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notifications_footer is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNOTIFICATIONSHEADER: {
          if ("layout/item_notifications_header_0".equals(tag)) {
            return new ItemNotificationsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notifications_header is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREWARDPROMOTIME: {
          if ("layout/item_reward_promo_time_0".equals(tag)) {
            return new ItemRewardPromoTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_promo_time is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREWARDEXTRAFIELD: {
          if ("layout/item_reward_extra_field_0".equals(tag)) {
            return new ItemRewardExtraFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_extra_field is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREWARDDMRTIMES: {
          if ("layout/item_reward_dmr_times_0".equals(tag)) {
            return new ItemRewardDmrTimesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_dmr_times is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREWARDDMRDAY: {
          if ("layout/item_reward_dmr_day_0".equals(tag)) {
            return new ItemRewardDmrDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_dmr_day is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREWARD: {
          if ("layout/item_reward_0".equals(tag)) {
            return new ItemRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHOMEHORIZONTALCONTAINER: {
          if ("layout/item_home_horizontal_container_0".equals(tag)) {
            return new ItemHomeHorizontalContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_horizontal_container is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHOMEEPISODESCONTAINER: {
          if ("layout/item_home_episodes_container_0".equals(tag)) {
            return new ItemHomeEpisodesContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_episodes_container is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHOMEALTERNATESTREAM: {
          if ("layout/item_home_alternate_stream_0".equals(tag)) {
            return new ItemHomeAlternateStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_alternate_stream is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHOMEAD: {
          if ("layout/item_home_ad_0".equals(tag)) {
            return new ItemHomeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_ad is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTIMELINECARD: {
          if ("layout/fragment_timeline_card_0".equals(tag)) {
            return new FragmentTimelineCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline_card is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHELPINAPP: {
          if ("layout/item_help_in_app_0".equals(tag)) {
            return new ItemHelpInAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_help_in_app is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHELPURL: {
          if ("layout/item_help_url_0".equals(tag)) {
            return new ItemHelpUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_help_url is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP. Each local id from 1 to
    // 18 has a case above that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding is built here from several root views: every call returns null, whatever the
    // layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which means no layout of this mapper.
    if (tag == null) {
      return 0;
    }
    // The first call loads InnerLayoutIdLookup and fills its table. For example,
    // "layout/item_help_url_0" gives R.layout.item_help_url, while "layout/item_help_url_1" is
    // absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that no BR field holds. The first call triggers the
    // reflection in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping BR's id-to-name table in its own nested class means the reflection runs only when
   * convertBrIdToString is first called, not when the mapper itself is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // Every variable of BR under its id.
      for (Field field : BR.class.getFields()) {
        try {
          // getInt(null) reads a static field, so each public field of BR must be a static int, or
          // getInt throws here. If two fields share a value, the one getFields lists later wins.
          sKeys.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException e) {
          // This makes InnerBrLookup fail to initialise, so this lookup and every later BR lookup
          // throw rather than read a partial table.
          throw new IllegalStateException(e);
        }
      }
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This table is kept apart from INTERNAL_LAYOUT_ID_LOOKUP. A layout entered in one table and
     * not the other is found by only one of getLayoutId and getDataBinder. The tag text here must
     * also equal the text checked in the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/item_opt_in_0", R.layout.item_opt_in);
      sKeys.put("layout/item_feedback_social_links_0", R.layout.item_feedback_social_links);
      sKeys.put("layout/item_feedback_live_polls_0", R.layout.item_feedback_live_polls);
      sKeys.put("layout/item_notifications_footer_0", R.layout.item_notifications_footer);
      sKeys.put("layout/item_notifications_header_0", R.layout.item_notifications_header);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_reward_promo_time_0", R.layout.item_reward_promo_time);
      sKeys.put("layout/item_reward_extra_field_0", R.layout.item_reward_extra_field);
      sKeys.put("layout/item_reward_dmr_times_0", R.layout.item_reward_dmr_times);
      sKeys.put("layout/item_reward_dmr_day_0", R.layout.item_reward_dmr_day);
      sKeys.put("layout/item_reward_0", R.layout.item_reward);
      sKeys.put("layout/item_home_horizontal_container_0", R.layout.item_home_horizontal_container);
      sKeys.put("layout/item_home_episodes_container_0", R.layout.item_home_episodes_container);
      sKeys.put("layout/item_home_alternate_stream_0", R.layout.item_home_alternate_stream);
      sKeys.put("layout/item_home_ad_0", R.layout.item_home_ad);
      sKeys.put("layout/fragment_timeline_card_0", R.layout.fragment_timeline_card);
      sKeys.put("layout/item_help_in_app_0", R.layout.item_help_in_app);
      sKeys.put("layout/item_help_url_0", R.layout.item_help_url);
    }
  }
}

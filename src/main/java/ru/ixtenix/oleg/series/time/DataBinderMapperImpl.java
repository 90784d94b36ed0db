/*
 * Maps Android layout resource ids to data binding classes and back. getLayoutId turns a root view
 * tag such as layout/li_actor_0 into its R.layout id. getDataBinder turns that id into one of 27
 * internal codes through INTERNAL_LAYOUT_ID_LOOKUP, switches on the code, checks the view's tag
 * again and builds the matching binding. convertBrIdToString names binding variable ids, and
 * collectDependencies adds the library's base adapter mapper. The two tables and the switch must
 * list the same layouts: one missing from any of them yields 0, null or an exception.
 */
package ru.ixtenix.oleg.series.time;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActorBindingImpl;
import app.databinding.CheckBoxItemBindingImpl;
import app.databinding.DialogBindingImpl;
import app.databinding.EpisodeBindingImpl;
import app.databinding.EpisodeInfoBinding;
import app.databinding.EpisodeStatsBindingImpl;
import app.databinding.FavoritesListBinding;
import app.databinding.FilterBarBindingImpl;
import app.databinding.GuestStarBindingImpl;
import app.databinding.ListStateBinding;
import app.databinding.MainBindingImpl;
import app.databinding.NotesBinding;
import app.databinding.ProgressItemBinding;
import app.databinding.SearchBarBindingImpl;
import app.databinding.SearchListBindingImpl;
import app.databinding.SeasonItemBinding;
import app.databinding.SeasonRowBindingImpl;
import app.databinding.SeasonsBinding;
import app.databinding.SeriesHeaderBindingImpl;
import app.databinding.SeriesInfoBinding;
import app.databinding.SeriesItemBinding;
import app.databinding.SeriesSearchItemBindingImpl;
import app.databinding.SortDialogBindingImpl;
import app.databinding.TabbedListBinding;
import app.databinding.TextProgressBindingImpl;
import app.databinding.ToggleItemBindingImpl;
import app.databinding.VideoItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal codes run from 1 to 27 without gaps; they start at 1 because SparseIntArray.get
   * returns 0 for an unknown key, and getDataBinder treats any value not above 0 as unmapped.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DLGCONFIRMATION = 2;

  private static final int LAYOUT_DLGSERIESQA = 3;

  private static final int LAYOUT_DLGSORTORDER = 4;

  private static final int LAYOUT_FMTACTORS = 5;

  private static final int LAYOUT_FMTEPISODEINFO = 6;

  private static final int LAYOUT_FMTEPISODESTABLE = 7;

  private static final int LAYOUT_FMTMAIN = 8;

  private static final int LAYOUT_FMTSEARCHSERIES = 9;

  private static final int LAYOUT_FMTSEASONS = 10;

  private static final int LAYOUT_FMTSERIESINFO = 11;

  private static final int LAYOUT_FMTSERIESNOTES = 12;

  private static final int LAYOUT_LAYOUTFILTERSHOW = 13;

  private static final int LAYOUT_LAYOUTPROGRESS = 14;

  private static final int LAYOUT_LAYOUTSEARCH = 15;

  private static final int LAYOUT_LAYOUTSERIESHEADER = 16;

  private static final int LAYOUT_LIACTOR = 17;

  private static final int LAYOUT_LIEPISODE = 18;

  private static final int LAYOUT_LIEPISODEEXPANDABLE = 19;

  private static final int LAYOUT_LIEPISODESIMPLE = 20;

  private static final int LAYOUT_LIEPISODESLOADINGSTATE = 21;

  private static final int LAYOUT_LIGUESTSTAR = 22;

  private static final int LAYOUT_LISEASON = 23;

  private static final int LAYOUT_LISEASONSIMPLE = 24;

  private static final int LAYOUT_LISERIES = 25;

  private static final int LAYOUT_LISERIESSEARCH = 26;

  private static final int LAYOUT_LIVIDEO = 27;

  /**
   * The initial capacity of 27 matches the number of entries put below, so filling the table never
   * has to grow its arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Keys are R.layout ids and values are the internal codes; this block runs once at class load,
    // before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_confirmation, LAYOUT_DLGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_series_qa, LAYOUT_DLGSERIESQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_sort_order, LAYOUT_DLGSORTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_actors, LAYOUT_FMTACTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_episode_info, LAYOUT_FMTEPISODEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_episodes_table, LAYOUT_FMTEPISODESTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_main, LAYOUT_FMTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_search_series, LAYOUT_FMTSEARCHSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_seasons, LAYOUT_FMTSEASONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_series_info, LAYOUT_FMTSERIESINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_series_notes, LAYOUT_FMTSERIESNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_show, LAYOUT_LAYOUTFILTERSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress, LAYOUT_LAYOUTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_series_header, LAYOUT_LAYOUTSERIESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_actor, LAYOUT_LIACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_episode, LAYOUT_LIEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_episode_expandable, LAYOUT_LIEPISODEEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_episode_simple, LAYOUT_LIEPISODESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_episodes_loading_state, LAYOUT_LIEPISODESLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_guest_star, LAYOUT_LIGUESTSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_season, LAYOUT_LISEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_season_simple, LAYOUT_LISEASONSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_series, LAYOUT_LISERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_series_search, LAYOUT_LISERIESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_video, LAYOUT_LIVIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency, the mapper from
    // androidx.databinding.library.baseAdapters, so its binding ids are resolved alongside this
    // module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.li_actor gives 17 (LAYOUT_LIACTOR) and leads to ActorBindingImpl; an id
    // not in the table gives 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, so an unmapped id returns null even when the view
      // has no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // The layout variant is identified by the root view's tag, so an untagged root is rejected
        // before any case is tried.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its _0 tag, the single variant per layout listed in
      // InnerLayoutIdLookup; any other tag throws IllegalArgumentException with the received value
      // in the message.
      switch(localizedLayoutId) {
        // Round trip: getLayoutId("layout/activity_main_0") returns R.layout.activity_main, which
        // maps to code 1 and lands here, where the same tag passes the check.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The binding component is passed unchanged to every binding constructor; this mapper
        // neither inspects nor replaces it.
        case  LAYOUT_DLGCONFIRMATION: {
          if("layout/dlg_confirmation_0".equals(tag)) {
            return new DialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dlg_confirmation is invalid. Received: " + tag);
        }
        // The binding class name does not follow the layout name here, so only this case ties
        // dlg_series_qa to EpisodeStatsBindingImpl; renaming the layout means changing this tag
        // literal and both tables together.
        case  LAYOUT_DLGSERIESQA: {
          if("layout/dlg_series_qa_0".equals(tag)) {
            return new EpisodeStatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dlg_series_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSORTORDER: {
          if("layout/dlg_sort_order_0".equals(tag)) {
            return new SortDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dlg_sort_order is invalid. Received: " + tag);
        }
        // A fmt_actors id paired with a view inflated from another layout fails this tag check
        // instead of getting a ListStateBinding built over the wrong view tree.
        case  LAYOUT_FMTACTORS: {
          if("layout/fmt_actors_0".equals(tag)) {
            return new ListStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_actors is invalid. Received: " + tag);
        }
        case  LAYOUT_FMTEPISODEINFO: {
          if("layout/fmt_episode_info_0".equals(tag)) {
            return new EpisodeInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_episode_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FMTEPISODESTABLE: {
          if("layout/fmt_episodes_table_0".equals(tag)) {
            return new FavoritesListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_episodes_table is invalid. Received: " + tag);
        }
        case  LAYOUT_FMTMAIN: {
          if("layout/fmt_main_0".equals(tag)) {
            return new TabbedListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FMTSEARCHSERIES: {
          if("layout/fmt_search_series_0".equals(tag)) {
            return new SearchListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_search_series is invalid. Received: " + tag);
        }
        // Code 10; an id found in the table but paired with a view tagged for another layout, say
        // layout/li_season_0, throws here rather than falling through.
        case  LAYOUT_FMTSEASONS: {
          if("layout/fmt_seasons_0".equals(tag)) {
            return new SeasonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_seasons is invalid. Received: " + tag);
        }
        case  LAYOUT_FMTSERIESINFO: {
          if("layout/fmt_series_info_0".equals(tag)) {
            return new SeriesInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_series_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FMTSERIESNOTES: {
          if("layout/fmt_series_notes_0".equals(tag)) {
            return new NotesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fmt_series_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERSHOW: {
          if("layout/layout_filter_show_0".equals(tag)) {
            return new FilterBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_show is invalid. Received: " + tag);
        }
        // The tag is compared with String.equals on the tag object, so a non-String tag, or one
        // that differs only in case, also ends in the exception.
        case  LAYOUT_LAYOUTPROGRESS: {
          if("layout/layout_progress_0".equals(tag)) {
            return new TextProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCH: {
          if("layout/layout_search_0".equals(tag)) {
            return new SearchBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSERIESHEADER: {
          if("layout/layout_series_header_0".equals(tag)) {
            return new SeriesHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_series_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LIACTOR: {
          if("layout/li_actor_0".equals(tag)) {
            return new ActorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_actor is invalid. Received: " + tag);
        }
        // Code 18; the expandable and simple episode rows that follow have codes 19 and 20 of
        // their own, so the shared li_episode prefix is never enough to match.
        case  LAYOUT_LIEPISODE: {
          if("layout/li_episode_0".equals(tag)) {
            return new EpisodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_LIEPISODEEXPANDABLE: {
          if("layout/li_episode_expandable_0".equals(tag)) {
            return new CheckBoxItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_episode_expandable is invalid. Received: " + tag);
        }
        case  LAYOUT_LIEPISODESIMPLE: {
          if("layout/li_episode_simple_0".equals(tag)) {
            return new ToggleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_episode_simple is invalid. Received: " + tag);
        }
        // The plural episodes in this tag literal must match the InnerLayoutIdLookup key character
        // for character, or getLayoutId and this check disagree.
        case  LAYOUT_LIEPISODESLOADINGSTATE: {
          if("layout/li_episodes_loading_state_0".equals(tag)) {
            return new ProgressItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_episodes_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LIGUESTSTAR: {
          if("layout/li_guest_star_0".equals(tag)) {
            return new GuestStarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_guest_star is invalid. Received: " + tag);
        }
        case  LAYOUT_LISEASON: {
          if("layout/li_season_0".equals(tag)) {
            return new SeasonItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_season is invalid. Received: " + tag);
        }
        // Code 24, the simple season row, is bound with SeasonRowBindingImpl; code 23, the full
        // season row, uses SeasonItemBinding.
        case  LAYOUT_LISEASONSIMPLE: {
          if("layout/li_season_simple_0".equals(tag)) {
            return new SeasonRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_season_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_LISERIES: {
          if("layout/li_series_0".equals(tag)) {
            return new SeriesItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_series is invalid. Received: " + tag);
        }
        case  LAYOUT_LISERIESSEARCH: {
          if("layout/li_series_search_0".equals(tag)) {
            return new SeriesSearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_series_search is invalid. Received: " + tag);
        }
        // Last case, code 27; a code with no case falls out of the switch and returns null, so a
        // new layout needs a case here as well as entries in both tables.
        case  LAYOUT_LIVIDEO: {
          if("layout/li_video_0".equals(tag)) {
            return new VideoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unmapped ids and for codes without a case, so callers get null rather than an
    // exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Layouts with several root views arrive as this array; a null or empty array returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so every call returns null unless a mapped id with an
    // untagged first view throws first.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown key, so any id other than 0 and 26 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap lookup is reached.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored id; an unknown tag gives 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Table from binding variable ids to their names, read by convertBrIdToString.
   */
  private static class InnerBrLookup {
    // The bindings pass variable ids as literals; 26, the screen state, is the one callers use.
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is data binding's BR._all, which signals that every bindable property changed.
      sKeys.put(0, "_all");
      sKeys.put(26, "state");
    }
  }

  /**
   * Inverse of the switch side: 27 tag strings mapped to R.layout ids, read by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 27 rounds up to 32 buckets with a resize threshold of 24 at the default 0.75 load
     * factor, so the 25th put below triggers one resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Every key follows layout/<name>_0 and must equal the tag literal checked in the matching
      // getDataBinder case.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dlg_confirmation_0", R.layout.dlg_confirmation);
      sKeys.put("layout/dlg_series_qa_0", R.layout.dlg_series_qa);
      sKeys.put("layout/dlg_sort_order_0", R.layout.dlg_sort_order);
      sKeys.put("layout/fmt_actors_0", R.layout.fmt_actors);
      sKeys.put("layout/fmt_episode_info_0", R.layout.fmt_episode_info);
      sKeys.put("layout/fmt_episodes_table_0", R.layout.fmt_episodes_table);
      sKeys.put("layout/fmt_main_0", R.layout.fmt_main);
      sKeys.put("layout/fmt_search_series_0", R.layout.fmt_search_series);
      sKeys.put("layout/fmt_seasons_0", R.layout.fmt_seasons);
      sKeys.put("layout/fmt_series_info_0", R.layout.fmt_series_info);
      sKeys.put("layout/fmt_series_notes_0", R.layout.fmt_series_notes);
      sKeys.put("layout/layout_filter_show_0", R.layout.layout_filter_show);
      sKeys.put("layout/layout_progress_0", R.layout.layout_progress);
      sKeys.put("layout/layout_search_0", R.layout.layout_search);
      sKeys.put("layout/layout_series_header_0", R.layout.layout_series_header);
      sKeys.put("layout/li_actor_0", R.layout.li_actor);
      sKeys.put("layout/li_episode_0", R.layout.li_episode);
      sKeys.put("layout/li_episode_expandable_0", R.layout.li_episode_expandable);
      sKeys.put("layout/li_episode_simple_0", R.layout.li_episode_simple);
      sKeys.put("layout/li_episodes_loading_state_0", R.layout.li_episodes_loading_state);
      sKeys.put("layout/li_guest_star_0", R.layout.li_guest_star);
      sKeys.put("layout/li_season_0", R.layout.li_season);
      sKeys.put("layout/li_season_simple_0", R.layout.li_season_simple);
      sKeys.put("layout/li_series_0", R.layout.li_series);
      sKeys.put("layout/li_series_search_0", R.layout.li_series_search);
      sKeys.put("layout/li_video_0", R.layout.li_video);
    }
  }
}

/*
 * Defines a closed set of home-screen analytics events, each a subclass that passes one fixed
 * dotted name to AnalyticsEvent and takes no other data. The private constructor supplies the
 * remaining AnalyticsEvent arguments, and the public one only forwards the name, ignoring its
 * marker argument.
 */
package com.pelnenix.prep.features.home;

import com.pelnenix.prep.common.util.AnalyticsEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HomeAnalyticsEvent extends AnalyticsEvent {
   private HomeAnalyticsEvent(String name) {
      super(name, null, 2, null);
   }

   public HomeAnalyticsEvent(String name, DefaultConstructorMarker marker) {
      this(name);
   }

   /**
    * Subclasses pass a null marker; only the name differs between them.
    */
   public static final class RecentActivityViewEvent extends HomeAnalyticsEvent {
      public RecentActivityViewEvent() {
         super("home.recentActivity.view", (DefaultConstructorMarker)null);
      }
   }

   public static final class EmptyStateViewEvent extends HomeAnalyticsEvent {
      public EmptyStateViewEvent() {
         super("home.emptyState.view", (DefaultConstructorMarker)null);
      }
   }

   public static final class SearchTapEvent extends HomeAnalyticsEvent {
      public SearchTapEvent() {
         super("home.search.tap", (DefaultConstructorMarker)null);
      }
   }

   public static final class CreateTapEvent extends HomeAnalyticsEvent {
      public CreateTapEvent() {
         super("home.create.tap", (DefaultConstructorMarker)null);
      }
   }
}

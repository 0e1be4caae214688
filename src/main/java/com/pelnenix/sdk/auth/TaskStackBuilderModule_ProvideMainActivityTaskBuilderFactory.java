/*
 * Dagger factory that obtains the named main-activity TaskStackBuilder from a
 * TaskStackBuilderModule. get goes through provideInstance and proxyProvideMainActivityTaskBuilder
 * to the module method, so each call returns the builder the module stores.
 */
package com.pelnenix.sdk.auth;

import androidx.core.app.TaskStackBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory implements Factory<TaskStackBuilder> {
  private final TaskStackBuilderModule module;

  public TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory(TaskStackBuilderModule module) {
    this.module = module;
  }

  @Override
  public TaskStackBuilder get() {
    return provideInstance(module);
  }

  public static TaskStackBuilder provideInstance(TaskStackBuilderModule module) {
    return proxyProvideMainActivityTaskBuilder(module);
  }

  public static TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory create(TaskStackBuilderModule module) {
    return new TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory(module);
  }

  public static TaskStackBuilder proxyProvideMainActivityTaskBuilder(TaskStackBuilderModule instance) {
    // If the module returns null, Dagger's checkNotNull throws a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(instance.provideMainActivityTaskBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger module that hands out the TaskStackBuilder given to its constructor under the name
 * main_activity_task_builder, returning that same object on every request.
 */
package com.pelnenix.sdk.auth;

import androidx.core.app.TaskStackBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class TaskStackBuilderModule {
    private TaskStackBuilder taskStackBuilder;

    public TaskStackBuilderModule(TaskStackBuilder taskStackBuilder) {
        this.taskStackBuilder = taskStackBuilder;
    }

    @Provides
    @Named("main_activity_task_builder")
    public TaskStackBuilder provideMainActivityTaskBuilder() {
        return taskStackBuilder;
    }
}

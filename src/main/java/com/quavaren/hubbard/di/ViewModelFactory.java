/*
 * Creates view models for ViewModelProvider by looking up a Dagger provider under the class's
 * getName() and calling it.
 */
package com.quavaren.hubbard.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates the view models the component's modules register, by class name.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
  private final Map<String, Provider<ViewModel>> viewModels;

  @Inject
  ViewModelFactory(Map<String, Provider<ViewModel>> viewModels) {
    this.viewModels = viewModels;
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    // getName gives the binary name, so a nested class is keyed as Outer$Inner.
    Provider<ViewModel> provider = viewModels.get(modelClass.getName());
    if (provider == null) {
      throw new IllegalArgumentException("Unknown view model class " + modelClass.getName());
    }
    // The cast is unchecked; it holds as long as each key names the class its provider builds.
    return (T) provider.get();
  }
}

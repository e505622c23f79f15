/*
 * Data-binding mapper that adds no bindings of its own and delegates to the library's base-adapter
 * mapper.
 */
package com.zoho.barcodemanager;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import z0.a_2;

public class DataBinderMapperImpl extends a_2 {
  static {
    new SparseIntArray(0);
  }

  @Override
  public List<a_2> a() {
    // The returned list always holds exactly that one delegate mapper.
    ArrayList<a_2> result = new ArrayList<a_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

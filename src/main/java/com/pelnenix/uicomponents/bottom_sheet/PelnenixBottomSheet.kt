/*
 * Shows a Material bottom-sheet dialog with a title header, a close button and a vertical list of
 * tappable rows built from BottomSheetItem entries. Callers create it through newInstance, passing
 * either a literal title or a string resource, so the items are set before the fragment is shown.
 * onCreateView makes the sheet open expanded, and onViewCreated resolves the title and attaches
 * the list adapter. Each row tap runs that item's listener and then dismisses the sheet.
 */
package com.pelnenix.uicomponents.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenix.uicomponents.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PelnenixBottomSheet : BottomSheetDialogFragment() {

  lateinit var items: ArrayList<BottomSheetItem>
  var title: String = ""
  /**
   * Zero means no resource. A non-zero value replaces title in onViewCreated, because getString
   * needs the fragment to be attached.
   */
  @StringRes private var titleRes: Int = 0

  private fun setupAdapter(list: ArrayList<BottomSheetItem>) {
    requireView()
      .findViewById<RecyclerView>(R.id.bottomsheetRecyler)
      .adapter = BottomSheetAdapter(list)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Open the sheet fully expanded as soon as it is shown
    dialog!!.setOnShowListener { dialog ->
      val bottomSheetDialog = dialog as BottomSheetDialog
      val bottomSheetInternal =
        bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
      // If the Material sheet container is not found, the sheet keeps its default state instead of
      // expanding.
      bottomSheetInternal?.also {
        val sheetBehavior = BottomSheetBehavior.from(it)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
    return inflater.inflate(
      R.layout.fragment_bottom_sheet, container,
      false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A sheet without items has nothing to show, so it closes itself. This happens when the
    // framework re-creates the fragment through its no-arg constructor.
    if (!::items.isInitialized) {
      dismiss()
      return
    }
    if (titleRes != 0) title = getString(titleRes)
    requireView().findViewById<TextView>(R.id.subheaderTitleTV).text = title
    requireView().findViewById<RecyclerView>(R.id.bottomsheetRecyler).apply {
      // RecyclerView lays out no rows without a layout manager, so rows are stacked vertically
      // here before the adapter is attached.
      layoutManager = LinearLayoutManager(this@PelnenixBottomSheet.context)
    }
    setupAdapter(items)
    requireView().findViewById<ImageButton>(R.id.subheaderCloseBtn).setOnClickListener {
      dismiss()
    }
  }

  fun setTitleAndItems(title: String, items: ArrayList<BottomSheetItem>) {
    this.title = title
    this.items = items
  }

  /**
   * Declared inner so that row clicks can call the enclosing fragment's dismiss.
   */
  private inner class BottomSheetAdapter(
    private val items: ArrayList<BottomSheetItem>
  ) : RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder>() {

    private inner class BottomSheetViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
      val title: TextView = itemView.findViewById(R.id.titleTV)
    }

    override fun getItemCount(): Int {
      return items.size
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
      val item = items[position]
      holder.title.text = item.title
      holder.itemView.setOnClickListener {
        // The item's own listener runs first, and only then does the sheet close.
        item.onClickListener.onClick(it)
        dismiss()
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): BottomSheetAdapter.BottomSheetViewHolder {
      return BottomSheetViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.item_bottom_sheet, parent, false)
      )
    }
  }

  companion object {
    fun newInstance(
      @StringRes titleRes: Int,
      items: ArrayList<BottomSheetItem>
    ) =
      PelnenixBottomSheet().apply {
        // The empty title passed on the next line is overwritten with this resource's text in
        // onViewCreated.
        this.titleRes = titleRes
        setTitleAndItems("", items)
      }

    fun newInstance(
      title: String,
      items: ArrayList<BottomSheetItem>
    ) =
      PelnenixBottomSheet().apply {
        setTitleAndItems(title, items)
      }
  }
}

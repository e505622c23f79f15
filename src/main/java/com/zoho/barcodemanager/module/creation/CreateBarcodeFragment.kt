/*
 * Lets the user enter barcode data, pick a format from a fixed list, and add an optional title and
 * note, then checks the data and saves it as a generated barcode, either new or over an existing
 * record. onCreateView builds the view binding by hand. onViewCreated wires the spinner,
 * checkboxes, back handling and two view-model observers, and when the arguments carry a record id
 * it asks the view model to load it so the observer can fill the form. A tap on the generate
 * button runs generateClickListener, which calls validateInput and then saveBarcode; the two share
 * computedData, so a check digit completed during validation replaces the typed text on save.
 * Whenever the view model's barcodeId emits, the fragment navigates to the details screen for that
 * id.
 */
package com.zoho.barcodemanager.module.creation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import app.permission.AnalyticsHelper

import com.google.zxing.BarcodeFormat
import com.google.zxing.FormatException
import com.google.zxing.oned.UPCEReader
import com.zoho.barcodemanager.MainNavigationActivity
import com.zoho.barcodemanager.R
import com.zoho.barcodemanager.views.RobotoMandatoryRegularTextView
import com.zoho.barcodemanager.views.RobotoRegularEditText
import com.zoho.barcodemanager.views.RobotoRegularTextView

import core.WidgetHelper

import barcode.creation.BarcodeDetailsAction
import barcode.creation.BarcodeTypeListener
import barcode.creation.HiltBarcodeFragment
import barcode.creation.UnsavedChangesBackCallback

import databinding.CreateBarcodeBinding

import model.BarcodeData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.launch

class CreateBarcodeFragment: HiltBarcodeFragment() {

    /**
     * Assigned in onCreateView once every required child view has been found; every use goes
     * through safe calls.
     */
    @JvmField
    var binding: CreateBarcodeBinding? = null
    /**
     * Read by validateInput to choose the rules and by saveBarcode for the stored type and the
     * analytics label; no code in this class assigns it, and while it is null validateInput
     * accepts any data through its else branch.
     */
    @JvmField
    var barcodeType: BarcodeFormat? = null
    /**
     * Copied from the navigation arguments in onViewCreated; in saveBarcode it decides whether the
     * record keeps its id and original date or gets today's date.
     */
    var isEdit: Boolean = false
    val viewModel: CreateBarcodeVM by viewModels()
    /**
     * Spinner entries in this order; the barcodeData observer maps a stored type string back to a
     * position by comparing it with each constant's toString, so a format removed from this list
     * can no longer be preselected.
     */
    @JvmField
    val barcodeTypes = arrayOf(
        BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128,
        BarcodeFormat.EAN_8,
        BarcodeFormat.EAN_13,
        BarcodeFormat.ITF,
        BarcodeFormat.PDF_417,
        BarcodeFormat.QR_CODE,
        BarcodeFormat.UPC_A,
        BarcodeFormat.UPC_E
    )
    /**
     * Data with an appended check digit, filled by validateInput when the user left the digit off;
     * empty means saveBarcode stores the field text instead.
     */
    var computedData: String = ""

    /**
     * The order of the branches decides which error shows: an empty data field first, then a
     * format failure, then an empty note; the barcode is saved only when none of them applies.
     */
    val generateClickListener = View.OnClickListener {
        // The \s pattern removes every whitespace character, so "12 34" is checked as "1234";
        // saveBarcode reads the field again, so this stripped copy serves only the checks below.
        val data = binding?.barcodeData?.text.toString().replace("\\s".toRegex(), "")

        // Stripped so that a note made only of spaces counts as empty.
        val note = binding?.barcodeNote?.text.toString().replace("\\s".toRegex(), "")
        // a check digit from an earlier click must not outlive the data it was computed from
        computedData = ""

        when {
            data.isEmpty() -> {
                binding?.barcodeHint?.error = getString(R.string.field_empty)
            }

            // The && short-circuits: when the data checkbox is ticked, validateInput never runs,
            // no format rule applies and computedData stays empty.
            binding?.barcodeDataCheckbox?.isChecked == false && validateInput(data).not() -> {
                binding?.barcodeHint?.error = getString(R.string.barcode_data_error)
            }

            // A note is required only while its checkbox is ticked.
            binding?.barcodeNoteCheckbox?.isChecked == true && note.isEmpty() -> {
                binding?.barcodeNote?.error = getString(R.string.field_empty)
            }

            else -> {
                // At this point computedData holds the completed value if validateInput produced
                // one for this click.
                saveBarcode()
            }
        }
    }

    /**
     * Finds each required child by id in layout order; id is updated before every lookup so that,
     * when one is missing, the exception names the first absent view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached; the fragment framework attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.create_barcode, null, false)
        var id = R.id.barcode_data
        val barcode_data: RobotoRegularEditText? = ViewBindings.findChildViewById(view, R.id.barcode_data)
        if (barcode_data != null) {
            id = R.id.barcode_data_checkbox
            val barcode_data_checkbox: CheckBox? = ViewBindings.findChildViewById(view, R.id.barcode_data_checkbox)
            if (barcode_data_checkbox != null) {
                id = R.id.barcode_data_label
                val barcode_data_label: RobotoMandatoryRegularTextView? = ViewBindings.findChildViewById(view, R.id.barcode_data_label)
                if (barcode_data_label != null) {
                    id = R.id.barcode_error
                    val barcode_error: RobotoRegularTextView? = ViewBindings.findChildViewById(view, R.id.barcode_error)
                    if (barcode_error != null) {
                        id = R.id.barcode_hint
                        val barcode_hint: RobotoRegularTextView? = ViewBindings.findChildViewById(view, R.id.barcode_hint)
                        if (barcode_hint != null) {
                            id = R.id.barcode_note
                            val barcode_note: RobotoRegularEditText? = ViewBindings.findChildViewById(view, R.id.barcode_note)
                            if (barcode_note != null) {
                                id = R.id.barcode_note_checkbox
                                val barcode_note_checkbox: CheckBox? = ViewBindings.findChildViewById(view, R.id.barcode_note_checkbox)
                                if (barcode_note_checkbox != null) {
                                    id = R.id.barcode_title
                                    val barcode_title: RobotoRegularEditText? = ViewBindings.findChildViewById(view, R.id.barcode_title)
                                    if (barcode_title != null) {
                                        id = R.id.barcode_title_checkbox
                                        val barcode_title_checkbox: CheckBox? = ViewBindings.findChildViewById(view, R.id.barcode_title_checkbox)
                                        if (barcode_title_checkbox != null) {
                                            id = R.id.barcode_type_label
                                            val barcode_type_label: RobotoRegularTextView? = ViewBindings.findChildViewById(view, R.id.barcode_type_label)
                                            if (barcode_type_label != null) {
                                                id = R.id.barcode_type_spinner
                                                val barcode_type_spinner: AppCompatSpinner? = ViewBindings.findChildViewById(view, R.id.barcode_type_spinner)
                                                if (barcode_type_spinner != null) {
                                                    id = R.id.barcode_type_spinner_layout
                                                    // This layout must be present for the view to be
                                                    // accepted, although it is not passed to the
                                                    // binding.
                                                    val barcode_type_spinner_layout: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.barcode_type_spinner_layout)
                                                    if (barcode_type_spinner_layout != null) {
                                                        id = R.id.generate_barcode
                                                        val generate_barcode: RobotoRegularTextView? = ViewBindings.findChildViewById(view, R.id.generate_barcode)
                                                        if (generate_barcode != null) {
                                                            id = R.id.toolbar
                                                            val toolbar: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
                                                            if (toolbar != null) {
                                                                // The root must be a LinearLayout; the toolbar is
                                                                // wrapped through WidgetHelper.bind, and
                                                                // onViewCreated later reads its target as a Toolbar.
                                                                binding = CreateBarcodeBinding(
                                                                    view as LinearLayout,
                                                                    barcode_data,
                                                                    barcode_data_checkbox,
                                                                    barcode_data_label,
                                                                    barcode_error,
                                                                    barcode_hint,
                                                                    barcode_note,
                                                                    barcode_note_checkbox,
                                                                    barcode_title,
                                                                    barcode_title_checkbox,
                                                                    barcode_type_spinner,
                                                                    generate_barcode,
                                                                    WidgetHelper.bind(toolbar)
                                                                )
                                                                return view
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding?.toolbar?.target as Toolbar?)?.let { setupToolbar(it, getString(R.string.new_barcode)) }
        (binding?.toolbar?.target as Toolbar?)?.setNavigationOnClickListener {
            // The toolbar arrow goes through the dispatcher, so the UnsavedChangesBackCallback
            // registered in this method handles it the same way as the system back action.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // ArrayAdapter shows each BarcodeFormat by its toString, which is the enum name such as
        // CODE_128.
        val typeAdapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_item,
            barcodeTypes
        )
        typeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding?.barcodeTypeSpinner?.adapter = typeAdapter
        // Selection handling is left to BarcodeTypeListener, which is handed this fragment.
        binding?.barcodeTypeSpinner?.setOnItemSelectedListener(BarcodeTypeListener(this))
        // Unticking clears the text and any error shown; saveBarcode also stores an empty title
        // while the box is unticked, so field and flag agree.
        binding?.barcodeTitleCheckbox?.setOnCheckedChangeListener { _, _ ->
            if (binding?.barcodeTitleCheckbox?.isChecked == false) {
                binding?.barcodeTitle?.setText("")
                binding?.barcodeTitle?.error = null
            }
        }
        // Same rule as the title box, applied to the note field.
        binding?.barcodeNoteCheckbox?.setOnCheckedChangeListener { _, _ ->
            if (binding?.barcodeNoteCheckbox?.isChecked == false) {
                binding?.barcodeNote?.setText("")
                binding?.barcodeNote?.error = null
            }
        }
        // Opens the details screen for the id the view model publishes; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.barcodeId.observe(viewLifecycleOwner) { id ->
            findNavController().navigate(BarcodeDetailsAction(id))
        }
        viewModel.barcodeData.observe(viewLifecycleOwner) { barcode: BarcodeData? ->
            binding?.barcodeData?.setText(barcode?.barcodeData)
            binding?.barcodeDataCheckbox?.isChecked = barcode?.canShowBarcodeData ?: false
            // The original generation date is kept on the label's tag; in edit mode saveBarcode
            // reads it back so the record keeps its date.
            binding?.barcodeDataLabel?.tag = barcode?.dateGenerated

            // Boxes are only ticked here, never unticked, so a record without a title leaves the
            // box as it was.
            if (!TextUtils.isEmpty(barcode?.barcodeTitle)) {
                binding?.barcodeTitleCheckbox?.isChecked = true
                binding?.barcodeTitle?.setText(barcode?.barcodeTitle ?: "")
            }

            if (!TextUtils.isEmpty(barcode?.barcodeNote)) {
                binding?.barcodeNoteCheckbox?.isChecked = true
                binding?.barcodeNote?.setText(barcode?.barcodeNote ?: "")
            }

            // Matches by enum name, for example a stored "UPC_A" gives position 8; indexOfFirst
            // returns -1 for an unknown or null type, and the spinner then keeps its current
            // choice.
            val position = barcodeTypes.indexOfFirst { it.toString() == barcode?.barcodeType }
            if (position >= 0) {
                binding?.barcodeTypeSpinner?.setSelection(position)
            }
        }

        (activity as MainNavigationActivity)
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                UnsavedChangesBackCallback(this)
            )

        // isEdit and transactionId are separate arguments: a non-empty id loads the record into
        // the form, while only isEdit makes saveBarcode keep that id on save.
        isEdit = CreateBarcodeFragmentArgs.fromBundle(requireArguments()).isEdit
        val barcodeId = CreateBarcodeFragmentArgs.fromBundle(requireArguments()).transactionId
        if (!TextUtils.isEmpty(barcodeId)) {
            // The id must be a numeric string; toInt throws NumberFormatException otherwise.
            val id = barcodeId.toInt()
            // The load runs in the view model's scope, and its result reaches the form through the
            // barcodeData observer.
            viewModel.viewModelScope.launch {
                viewModel.loadBarcodeData(id)
            }
        }

        binding?.generateBarcode?.setOnClickListener(generateClickListener)
    }

    /**
     * Builds the record from the current form; it relies on generateClickListener having passed
     * its checks and on computedData belonging to this click.
     */
    fun saveBarcode() {
        val barcodeData = BarcodeData()
        if (isEdit) {
            // Editing reuses the id from the arguments, so transactionId must be numeric whenever
            // isEdit is true.
            barcodeData.id = CreateBarcodeFragmentArgs.fromBundle(requireArguments()).transactionId.toInt()
            // Reads back the date the barcodeData observer stored on the label's tag.
            barcodeData.dateGenerated = binding?.barcodeDataLabel?.tag.toString()
        } else {
            // New records get today's date as day/month/four-digit year, formatted with the
            // default locale.
            barcodeData.dateGenerated = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        }
        barcodeData.isGeneratedBarcode = true
        // Stored as the enum name, the same form the observer matches against barcodeTypes.
        barcodeData.barcodeType = barcodeType.toString()
        // A completed value wins: typing the seven digits 7351353 for EAN_8 stores 73513537.
        barcodeData.barcodeData = if (TextUtils.isEmpty(computedData))
            binding?.barcodeData?.text.toString()
        else
            computedData
        barcodeData.canShowBarcodeData = binding?.barcodeDataCheckbox?.isChecked ?: false
        // The title is kept only while its box is ticked; otherwise an empty string is stored,
        // whatever the field holds.
        barcodeData.barcodeTitle = if (binding?.barcodeTitleCheckbox?.isChecked == true)
            binding?.barcodeTitle?.text.toString()
        else
            ""
        // Same rule for the note.
        barcodeData.barcodeNote = if (binding?.barcodeNoteCheckbox?.isChecked == true)
            binding?.barcodeNote?.text.toString()
        else
            ""

        // Sends one analytics event naming the type; several formats send an empty label, a null
        // type sends nothing, and a constant not listed falls to "others".
        when (barcodeType) {
            BarcodeFormat.AZTEC -> AnalyticsHelper.trackEvent(
                "barcode_type",
                ""
            )

            BarcodeFormat.CODABAR -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "codabar"
            )

            BarcodeFormat.CODE_39 -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "code_39"
            )

            BarcodeFormat.CODE_93 -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "code_93"
            )

            BarcodeFormat.CODE_128 -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "code_128"
            )

            BarcodeFormat.DATA_MATRIX -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "data_matrix"
            )

            BarcodeFormat.EAN_8 -> AnalyticsHelper.trackEvent(
                "barcode_type",
                ""
            )

            BarcodeFormat.EAN_13 -> AnalyticsHelper.trackEvent(
                "barcode_type",
                ""
            )

            BarcodeFormat.ITF -> AnalyticsHelper.trackEvent(
                "barcode_type",
                ""
            )

            BarcodeFormat.MAXICODE -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "maxicode"
            )

            BarcodeFormat.PDF_417 -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "pdf_417"
            )

            BarcodeFormat.QR_CODE -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "qr_code"
            )

            BarcodeFormat.RSS_14 -> AnalyticsHelper.trackEvent(
                "barcode_type",
                ""
            )

            BarcodeFormat.RSS_EXPANDED -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "rss_expanded"
            )

            BarcodeFormat.UPC_A -> AnalyticsHelper.trackEvent(
                "barcode_type",
                ""
            )

            BarcodeFormat.UPC_E -> AnalyticsHelper.trackEvent(
                "barcode_type",
                ""
            )

            BarcodeFormat.UPC_EAN_EXTENSION -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "upc_ean_extension"
            )

            null -> {}

            else -> AnalyticsHelper.trackEvent(
                "barcode_type",
                "others"
            )
        }

        // Saving runs in viewModelScope, so it belongs to the view model rather than the view; the
        // fragment navigates afterwards only if barcodeId then emits.
        viewModel.viewModelScope.launch {
            viewModel.saveBarcodeData(barcodeData)
        }
    }

    // Checks the data against the selected format; where a check digit is missing,
    // computedData receives the data with the check digit appended. A non-digit there fails.
    fun validateInput(data: String): Boolean {
        // Cleared again so that a rejected value or a thrown FormatException leaves no value from
        // an earlier call.
        computedData = ""
        // computeChecksum throws FormatException on a non-digit, and the catch turns that into
        // false; PDF_417, QR_CODE and a null type reach the else branch and accept any data.
        return try { when (barcodeType) {
            // Only printable ASCII from space (0x20) to tilde (0x7E) is allowed, with at least one
            // character.
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93 -> {
                Pattern
                    .compile("^[\\x20-\\x7E]+\$")
                    .matcher(data)
                    .matches()
            }
            // Only the length is checked here; the digits themselves are read only in the
            // seven-character case, where computeChecksum rejects any non-digit.
            BarcodeFormat.EAN_8 -> {
                if (data.length == 7 || data.length == 8) {
                    if (data.length == 7) {
                        computedData = "${data}${computeChecksum(data)}"
                    }
                    true
                } else {
                    false
                }
            }
            // Twelve characters get a thirteenth computed; a thirteen-character value is accepted
            // as given.
            BarcodeFormat.EAN_13 -> {
                if (data.length == 12 || data.length == 13) {
                    if (data.length == 12) {
                        computedData = "${data}${computeChecksum(data)}"
                    }
                    true
                } else {
                    false
                }
            }
            // Digits only and an even count, so "1234" passes and "123" fails.
            BarcodeFormat.ITF -> {
                Pattern
                    .compile("^[0-9]+\$")
                    .matcher(data)
                    .matches()
                    .let { matches -> if (data.length % 2 == 0) matches else false }
            }
            BarcodeFormat.UPC_A -> {
                if (data.length == 11 || data.length == 12) {
                    if (data.length == 11) {
                        // The leading zero gives the 12-digit EAN-13 form; it adds 0 to the sum,
                        // so the check digit equals that of the 11 digits alone.
                        computedData = "${data}${computeChecksum("0${data}")}"
                    }
                    true
                } else {
                    false
                }
            }
            BarcodeFormat.UPC_E -> {
                if (data.length == 7 || data.length == 8) {
                    if (data.length == 7) {
                        // ZXing's convertUPCEtoUPCA expands the compressed digits to the UPC-A
                        // form and appends no check digit when there is no eighth character, so
                        // the checksum covers the 11-digit result.
                        computedData = "${data}${computeChecksum(UPCEReader.convertUPCEtoUPCA(data))}"
                    }
                    true
                } else {
                    false
                }
            }
            else -> true
        } } catch (e: FormatException) { false }
    }

    /**
     * Placed on the companion so the check digit can be computed without a fragment instance.
     */
    companion object {

        // Check digit: digits at odd positions from the right weigh 3, the others 1.
        fun computeChecksum(inputData: CharSequence): Int {
            val length = inputData.length
            var sum = 0
            var i = length - 1
            while (i >= 0) {
                // Subtracting 48, the character code of '0', turns a digit character into its
                // value; anything outside 0 to 9 throws.
                val digit = inputData[i].toInt() - 48
                if (digit < 0 || digit > 9) {
                    throw FormatException.getFormatInstance()
                }
                sum += digit
                i -= 2
            }
            // Only the first pass is tripled, so the rightmost digit always carries weight 3.
            sum *= 3
            i = length - 2
            while (i >= 0) {
                val digit = inputData[i].toInt() - 48
                if (digit < 0 || digit > 9) {
                    throw FormatException.getFormatInstance()
                }
                sum += digit
                i -= 2
            }
            // For 7351353: 3+3+5+7 is 18, times 3 gives 54; adding 5+1+3 gives 63; (1000-63)%10 is
            // 7. With at most 12 digits, as validateInput passes, the sum stays under 1000, so the
            // result is 0 to 9.
            return (1000 - sum) % 10
        }
    }
}

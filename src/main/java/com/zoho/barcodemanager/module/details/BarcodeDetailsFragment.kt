/*
 * Shows one saved barcode and lets the user copy its text, share it or save it as a PNG or JPEG
 * image, export it as a PDF, print it, edit it or delete it. onViewCreated reads the transactionId
 * argument and asks the view model to load the record. The barcodeDataLiveData observer then fills
 * barcodeDetails, which every later file name depends on. Image exports run saveBarcodeImage →
 * deliverImage, and PDF exports run exportAsPdf → drawTiledPdf → deliverPdf; both write bytes
 * through FileSaver and then open a viewer, a share chooser or a print job. A PDF tiles the
 * barcode in a grid on one page, with rows, columns and page size taken from the view model's
 * stored preferences or from the bottom sheet built by showPagePreferences.
 */
package com.zoho.barcodemanager.module.details

import ui.BaseActivity
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import bottomsheet.DownloadOptionsBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.barcodemanager.R
import com.zoho.barcodemanager.common.AppDelegate
import com.zoho.barcodemanager.views.RobotoMediumTextView
import com.zoho.barcodemanager.views.RobotoRegularEditText
import com.zoho.barcodemanager.views.RobotoRegularTextView
import databinding.BarcodeDetailsFragmentBinding
import databinding.ToolbarBinding
import app.barcode.ui.BarcodeDetailsFragmentArgs
import details.BarcodeDetailsFragmentDirections
import app.barcode.ui.BarcodePrintAdapter
import details.BaseFragment
import kotlinx.coroutines.launch
import model.BarcodeData
import pagepreference.PagePreferenceLayoutBinding
import storage.FileSaver
import app.permission.AnalyticsHelper
import utils.LocationInfoHelper
import app.permission.PermissionRequester
import app.back.BarcodeDetailsLambda
import app.barcode.ui.deleteBarcodeItem
import app.barcode.ui.loadBarcodeDetails
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

class BarcodeDetailsFragment : BaseFragment(), DownloadOptionsBottomSheet.OptionSelectedListener {

    /**
     * Set only by onCreateView, and only once every required view is found. All later access goes
     * through ?., so calls made while it is null do nothing.
     */
    @JvmField
    var binding: BarcodeDetailsFragmentBinding? = null
    /**
     * Filled by the barcodeDataLiveData observer. It is lateinit, so the clipboard handler and
     * both file-name builders must run only after the first non-null record has arrived.
     */
    lateinit var barcodeDetails: BarcodeData
    lateinit var navController: NavController
    /**
     * Created only on the pre-R image path in saveBarcodeImage, which is why dismissProgressDialog
     * checks isInitialized before touching it.
     */
    private lateinit var progressDialog: AlertDialog
    /**
     * Stays 0 until onViewCreated reads the argument. The view model calls take it as Int, so
     * toInt keeps only the low 32 bits; for example, 4294967297L becomes 1.
     */
    private var transactionId = 0L
    val viewModel: BarcodeGenerationVM by viewModels()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so only these three items remain. Their IDs are the companion
        // constants 1, 2 and 3, which onOptionsItemSelected switches on. Only edit sits on the
        // toolbar; delete and PDF preferences go to the overflow menu.
        menu.clear()
        val editItem = menu.add(0, MENU_ITEM_EDIT_BARCODE, 0, getString(R.string.edit))
        editItem.setIcon(R.drawable.ic_edit)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val deleteItem = menu.add(0, MENU_ITEM_DELETE_BARCODE, 0, getString(R.string.delete))
        deleteItem.setIcon(R.drawable.ic_delete)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        val preferenceItem = menu.add(0, MENU_ITEM_PDF_PREFERENCE, 0, getString(R.string.pdf_preferences))
        preferenceItem.setIcon(R.drawable.ic_delete)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own layoutInflater is used with no parent, so the root gets no layout
        // params from container.
        val root = layoutInflater.inflate(R.layout.barcode_details_fragment, null, false)
        // Each required view is looked up in turn; the first missing one is reported by name
        var missingId = R.id.actions_layout
        // actions_layout, details_layout, download and image_layout are only checked for presence;
        // the binding built below does not hold them.
        if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.actions_layout) != null) {
            missingId = R.id.barcode_data
            val barcodeData = ViewBindings.findChildViewById<RobotoMediumTextView>(root, R.id.barcode_data)
            if (barcodeData != null) {
                missingId = R.id.barcode_type
                val barcodeType = ViewBindings.findChildViewById<RobotoRegularTextView>(root, R.id.barcode_type)
                if (barcodeType != null) {
                    missingId = R.id.barcode_view
                    val barcodeView = ViewBindings.findChildViewById<ImageView>(root, R.id.barcode_view)
                    if (barcodeView != null) {
                        missingId = R.id.details_layout
                        if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.details_layout) != null) {
                            missingId = R.id.download
                            if (ViewBindings.findChildViewById<RobotoMediumTextView>(root, R.id.download) != null) {
                                missingId = R.id.download_barcode_layout
                                val downloadLayout =
                                    ViewBindings.findChildViewById<LinearLayout>(root, R.id.download_barcode_layout)
                                if (downloadLayout != null) {
                                    missingId = R.id.generated_date
                                    val generatedDate =
                                        ViewBindings.findChildViewById<RobotoRegularTextView>(root, R.id.generated_date)
                                    if (generatedDate != null) {
                                        missingId = R.id.image_layout
                                        if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.image_layout) != null) {
                                            missingId = R.id.printBarcode
                                            val printBarcode =
                                                ViewBindings.findChildViewById<ImageView>(root, R.id.printBarcode)
                                            if (printBarcode != null) {
                                                missingId = R.id.share_barcode_image
                                                val shareBarcodeImage =
                                                    ViewBindings.findChildViewById<ImageView>(root, R.id.share_barcode_image)
                                                if (shareBarcodeImage != null) {
                                                    missingId = R.id.toolbar
                                                    val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                                                    if (toolbarView != null) {
                                                        val toolbarBinding = ToolbarBinding.bind(toolbarView)
                                                        // The layout's root must be a RelativeLayout; any
                                                        // other root type makes this cast throw
                                                        // ClassCastException.
                                                        val rootLayout = root as RelativeLayout
                                                        this.binding = BarcodeDetailsFragmentBinding(
                                                            rootLayout,
                                                            barcodeData,
                                                            barcodeType,
                                                            barcodeView,
                                                            downloadLayout,
                                                            generatedDate,
                                                            printBarcode,
                                                            shareBarcodeImage,
                                                            toolbarBinding
                                                        )
                                                        return rootLayout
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
        // Reached only when a lookup returns null. missingId then holds the ID of that view, and
        // it is turned into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_ITEM_EDIT_BARCODE -> {
                AnalyticsHelper.trackEvent("edit_barcode", "barcode_details")
                // The ID is passed to the generation screen as a String, together with
                // redirectToDetailsPage = true.
                navController.navigate(
                    BarcodeDetailsFragmentDirections.actionBarcodeDetailsFragmentToBarcodeGenerationFragment(
                        transactionId = transactionId.toString(),
                        redirectToDetailsPage = true
                    )
                )
            }
            MENU_ITEM_DELETE_BARCODE -> {
                val context = requireContext()
                val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                builder.setTitle(getString(R.string.delete_title))
                builder.setMessage(getString(R.string.delete_warning_message))
                // The buttons are added to the built dialog, not to the builder. Because the
                // dialog is not cancelable, back or an outside touch cannot close it, so the user
                // must pick delete or cancel.
                val alertDialog = builder.create()
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.delete)) { _, _ ->
                    lifecycleScope.launch {
                        viewModel.deleteBarcodeItem(transactionId.toInt())
                    }
                }
                alertDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    context.getString(R.string.cancel),
                    null as DialogInterface.OnClickListener?
                )
                alertDialog.setCancelable(false)
                alertDialog.show()
            }
            MENU_ITEM_PDF_PREFERENCE -> {
                // Opened with shareAfterSave false, so saving the sheet ends in a PDF download
                // rather than a print.
                showPagePreferences(false)
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController must be set here before any menu, toolbar or observer callback uses it.
        navController = Navigation.findNavController(view)
        binding?.toolbar?.toolbar?.let {
            setSupportToolbar(it, getString(R.string.barcode_details))
        }
        binding?.toolbar?.toolbar?.setNavigationOnClickListener {
            navController.navigateUp()
        }
        // Null records are ignored, so barcodeDetails keeps whatever value it held before.
        viewModel.barcodeDataLiveData.observe(viewLifecycleOwner) { details ->
            if (details != null) {
                this@BarcodeDetailsFragment.barcodeDetails = details
                binding?.barcodeData?.text = details.barcodeData
                // draws the barcode and fills the format and date
                BarcodeDetailsLambda(2, this@BarcodeDetailsFragment).invoke(details)
            }
        }
        // Any emission on otherLiveData pops this screen, whatever value it carries.
        viewModel.otherLiveData.observe(viewLifecycleOwner) {
            navController.navigateUp()
        }
        val downloadOptions = DownloadOptionsBottomSheet()
        downloadOptions.listener = this
        // The order of these labels fixes the indices that onDownloadOptionSelected switches on: 0
        // is PNG, 1 is JPEG and 2 is PDF.
        downloadOptions.options = arrayOf(
            getString(R.string.png),
            getString(R.string.jpeg),
            getString(R.string.pdf)
        )
        binding?.downloadBarcodeLayout?.setOnClickListener {
            downloadOptions.show(childFragmentManager, downloadOptions.tag)
        }
        binding?.barcodeData?.setOnClickListener {
            // Copies the raw barcode text, not the file-name form with characters stripped.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("barcode", barcodeDetails.barcodeData))
        }
        binding?.shareBarcodeImage?.setOnClickListener {
            // Sharing always goes through PNG.
            saveBarcodeImage(true, Bitmap.CompressFormat.PNG)
        }
        binding?.printBarcode?.setOnClickListener {
            // Passing true makes the PDF path end in a print job instead of opening a viewer.
            binding?.barcodeView?.let { exportAsPdf(it, true) }
        }
        setHasOptionsMenu(true)
        val bundle = requireArguments()
        bundle.classLoader = BarcodeDetailsFragmentArgs::class.java.classLoader
        // A missing transactionId is treated as a programming error and crashes; there is no
        // default value.
        if (!bundle.containsKey(KEY_TRANSACTION_ID)) {
            throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
        }
        this.transactionId = bundle.getLong(KEY_TRANSACTION_ID)
        // The load is launched last, after the ID has been read. Its result arrives through the
        // barcodeDataLiveData observer registered above.
        lifecycleScope.launch { viewModel.loadBarcodeDetails(transactionId.toInt()) }
    }

    override fun onDownloadOptionSelected(action: Int) {
        when (action) {
            // Any other action value falls through and does nothing.
            0 -> saveBarcodeImage(false, Bitmap.CompressFormat.PNG)
            1 -> saveBarcodeImage(false, Bitmap.CompressFormat.JPEG)
            2 -> binding?.barcodeView?.let { exportAsPdf(it, false) }
        }
    }

    /**
     * Builds the file name, grabs the barcode as a bitmap and hands it to deliverImage. Below
     * Android R (API 30), it first checks the storage-write permission. shareAfterSave true sends
     * the saved file to a share chooser; false opens it in a viewer.
     */
    fun saveBarcodeImage(shareAfterSave: Boolean, compressFormat: Bitmap.CompressFormat) {
        var image: Bitmap? = null
        // Characters that are not allowed in file names are stripped
        val fileName = Regex("[\\\\?/*><\\s\":~|!']").replace(barcodeDetails.barcodeData.toString(), "")
        // For example, barcode text "AB 12/34" becomes "AB1234", and "AB1234.png" for PNG. Any
        // format other than PNG or JPEG gets no extension, and deliverImage then compresses it as
        // PNG.
        val fileNameWithExt: String = if (compressFormat == Bitmap.CompressFormat.PNG) {
            AnalyticsHelper.trackEvent("png", "download_barcode")
            "$fileName.png"
        } else if (compressFormat == Bitmap.CompressFormat.JPEG) {
            AnalyticsHelper.trackEvent("jpeg", "download_barcode")
            "$fileName.jpeg"
        } else {
            fileName
        }
        // If binding or its barcodeView is null, image stays null and nothing is saved on either
        // branch.
        binding?.barcodeView?.let {
            image = captureBitmap(it)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, the request is made
            // and this export stops, so the user must tap again after granting it.
            if (ContextCompat.checkSelfPermission(
                    (activity as BaseActivity?)!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                image?.let {
                    // A progress dialog is shown only on this path. deliverImage dismisses it
                    // after the save, whether or not the save succeeded.
                    val viewLayoutProgress = layoutInflater.inflate(R.layout.progress_dialog, null)
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setView(viewLayoutProgress)
                    progressDialog = builder.create()
                    progressDialog.show()
                    deliverImage(it, fileNameWithExt, shareAfterSave)
                }
            } else {
                PermissionRequester.requestStoragePermission(requireActivity())
            }
        } else {
            // On R and above, no write permission is requested and no progress dialog is shown.
            image?.let {
                deliverImage(it, fileNameWithExt, shareAfterSave)
            }
        }
    }

    fun deliverImage(image: Bitmap, newFileName: String, shareAfterSave: Boolean) {
        val context = requireContext()
        val outputStream = ByteArrayOutputStream()
        // The format follows the name's extension: ".jpeg" gives JPEG and anything else gives PNG.
        // Quality 100 is the top JPEG quality; PNG is lossless and ignores this value.
        image.compress(if (newFileName.endsWith(".jpeg")) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        // FileSaver returns a URI string and a file path. An empty URI is taken as a failed save.
        val (fileUri, filePath) = FileSaver.saveFile(context, ByteArrayInputStream(byteArray), newFileName)
        // The dialog is dismissed before the result is checked, so it closes on success and
        // failure alike.
        dismissProgressDialog()
        if (fileUri.isEmpty()) {
            Toast.makeText(context, getString(R.string.file_not_saved), Toast.LENGTH_SHORT).show()
            return
        }
        if (shareAfterSave) {
            val uri = Uri.parse(fileUri)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // The read-URI grant lets the chosen app open the saved content URI.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)))
        } else {
            val uri = Uri.parse(fileUri)
            val viewIntent = Intent(Intent.ACTION_VIEW)
            try {
                val mimeTypeMap = MimeTypeMap.getSingleton()
                val extension = if (!TextUtils.isEmpty(filePath)) {
                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(filePath)).toString())
                } else {
                    ""
                }
                val mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)
                if (mimeType == null) {
                    viewIntent.setDataAndType(uri, "*/*")
                } else {
                    viewIntent.setDataAndType(uri, mimeType)
                }
                viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The location message is formatted with an empty argument and shown together with
                // the file path before the viewer starts.
                val message = resources.getString(R.string.receipt_location_info, "")
                LocationInfoHelper.show(requireContext(), message, filePath)
                startActivity(viewIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), resources.getString(R.string.no_preview_app), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the stored rows, columns and page size when the view model has them. Otherwise it shows
     * the preference sheet, whose save button calls drawTiledPdf with the chosen values.
     */
    fun exportAsPdf(originalImageView: ImageView, shareAfterSave: Boolean) {
        if (viewModel.barcodeDetails.isAvailable) {
            drawTiledPdf(originalImageView, viewModel.barcodeDetails.rows(), viewModel.barcodeDetails.columns(), getPageWidth(viewModel.barcodeDetails.pageSize()), getPageHeight(viewModel.barcodeDetails.pageSize()), shareAfterSave)
        } else {
            showPagePreferences(shareAfterSave)
        }
    }

    fun drawTiledPdf(imageView: ImageView, rows: Int, columns: Int, pageWidth: Float, pageHeight: Float, shareAfterSave: Boolean) {
        val pdfDocument = PdfDocument()

        // Each tile is an equal share of the page. For example, A4 (595 x 842) with 9 rows and 4
        // columns gives tiles of 148.75 x about 93.56 points.
        val tileWidth = pageWidth / columns
        val tileHeight = pageHeight / rows

        val barcodeBitmap = captureBitmap(imageView)
        // Separate X and Y scales stretch the bitmap to fill a tile exactly, so its aspect ratio
        // is not kept. A 300 x 150 bitmap in the tile above gets scaleX about 0.496 and scaleY
        // about 0.624.
        val scaleX = tileWidth / barcodeBitmap.width
        val scaleY = tileHeight / barcodeBitmap.height

        // A single page sized in PostScript points, with page number 1; every tile is drawn on it.
        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth.toInt(), pageHeight.toInt(), 1).create()
        val page = pdfDocument.startPage(pageInfo)

        val canvas = page.canvas

        for (row in 0 until rows) {
            for (column in 0 until columns) {
                val matrix = Matrix().apply {
                    postScale(scaleX, scaleY)
                }
                // createBitmap with the scale matrix and filtering on yields a resized copy. The
                // same source and matrix are used for every tile.
                val scaledBitmap = Bitmap.createBitmap(
                    barcodeBitmap, 0, 0, barcodeBitmap.width, barcodeBitmap.height, matrix, true
                )
                // Tile origins step by the tile size. In the example above, row 1, column 2 lands
                // at x 297.5, y about 93.56.
                canvas.drawBitmap(scaledBitmap, column * tileWidth, row * tileHeight, null)
            }
        }

        // The page must be finished before deliverPdf writes the document.
        pdfDocument.finishPage(page)
        // The name uses barcodeData as it stands, without the character stripping that
        // saveBarcodeImage applies.
        val fileName = barcodeDetails.barcodeData + ".pdf"

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    (activity as BaseActivity?)!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                deliverPdf(pdfDocument, fileName, shareAfterSave)
            } else {
                // When the permission is missing, the document is closed below without being
                // written.
                PermissionRequester.requestStoragePermission(requireActivity())
            }
        } else {
            deliverPdf(pdfDocument, fileName, shareAfterSave)
        }
        // Closed only after deliverPdf returns, so deliverPdf must finish writing synchronously.
        // It is closed in both permission outcomes.
        pdfDocument.close()
    }

    /**
     * Writes the whole document to memory, saves it through FileSaver, then either prints it or
     * opens it in a PDF viewer.
     */
    fun deliverPdf(pdfDocument: PdfDocument, fileName: String, shareAfterSave: Boolean) {
        val context = requireContext()
        val outputStream = ByteArrayOutputStream()
        pdfDocument.writeTo(outputStream)
        val byteArray = outputStream.toByteArray()
        val (fileUri, filePath) = FileSaver.saveFile(context, ByteArrayInputStream(byteArray), fileName)
        // Closes any progress dialog still showing; the PDF path itself never opens one.
        dismissProgressDialog()
        if (fileUri.isEmpty()) {
            Toast.makeText(context, getString(R.string.file_not_saved), Toast.LENGTH_SHORT).show()
            return
        }
        // Here shareAfterSave true means print. The print button and a preference sheet opened
        // from it both arrive in this branch.
        if (shareAfterSave) {
            AnalyticsHelper.trackEvent("print_barcode", "barcode_details")
            val printContext = requireContext()
            val uri = Uri.parse(fileUri)
            try {
                val printManager = printContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The print adapter gets the saved file's URI and name. Any exception thrown while
                // starting the job is caught and ignored.
                printManager.print(fileName, BarcodePrintAdapter(printContext, uri, fileName), null)
            } catch (e: Exception) {
            }
        } else {
            AnalyticsHelper.trackEvent("pdf", "download_barcode")
            try {
                val viewIntent = Intent(Intent.ACTION_VIEW)
                // The MIME type is fixed to application/pdf, unlike the image path, which derives
                // it from the extension.
                viewIntent.setDataAndType(Uri.parse(fileUri), "application/pdf")
                viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val message = resources.getString(R.string.pdf_location_info, "")
                LocationInfoHelper.show(requireContext(), message, filePath)
                startActivity(viewIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), resources.getString(R.string.common_no_pdf_viewer), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds the page-preference bottom sheet, pre-fills it from stored values, and checks rows
     * and columns as they are typed. On save, it stores the choice and draws the PDF. clear() is
     * called on the stored preferences before anything here reads them.
     */
    fun showPagePreferences(shareAfterSave: Boolean) {
        viewModel.barcodeDetails.clear()
        AnalyticsHelper.trackEvent("page_preference", "barcode_details")
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.bottomsheet_dialog)
        val bottomSheetView = layoutInflater.inflate(R.layout.page_preference_layout, null, false)
        // Each required view is looked up in turn; the first missing one is reported by name
        var missingId = R.id.a4_button
        val a4Button = ViewBindings.findChildViewById<RadioButton>(bottomSheetView, R.id.a4_button)
        if (a4Button != null) {
            missingId = R.id.a5_button
            val a5Button = ViewBindings.findChildViewById<RadioButton>(bottomSheetView, R.id.a5_button)
            if (a5Button != null) {
                missingId = R.id.a6_button
                val a6Button = ViewBindings.findChildViewById<RadioButton>(bottomSheetView, R.id.a6_button)
                if (a6Button != null) {
                    missingId = R.id.close
                    val cancelBtn = ViewBindings.findChildViewById<ImageView>(bottomSheetView, R.id.close)
                    if (cancelBtn != null) {
                        missingId = R.id.column_number
                        val columns =
                            ViewBindings.findChildViewById<RobotoRegularEditText>(bottomSheetView, R.id.column_number)
                        if (columns != null) {
                            missingId = R.id.note
                            val exportNote =
                                ViewBindings.findChildViewById<RobotoRegularTextView>(bottomSheetView, R.id.note)
                            if (exportNote != null) {
                                missingId = R.id.radioGroup
                                val pageOrientation =
                                    ViewBindings.findChildViewById<RadioGroup>(bottomSheetView, R.id.radioGroup)
                                if (pageOrientation != null) {
                                    missingId = R.id.row_number
                                    val rows =
                                        ViewBindings.findChildViewById<RobotoRegularEditText>(bottomSheetView, R.id.row_number)
                                    if (rows != null) {
                                        missingId = R.id.save
                                        val saveBtn =
                                            ViewBindings.findChildViewById<RobotoRegularTextView>(bottomSheetView, R.id.save)
                                        if (saveBtn != null) {
                                            missingId = R.id.title
                                            if (ViewBindings.findChildViewById<RobotoMediumTextView>(bottomSheetView, R.id.title) != null) {
                                                // The sheet's root must be a LinearLayout, or this
                                                // cast throws.
                                                val layout = bottomSheetView as LinearLayout
                                                val preferenceBinding = PagePreferenceLayoutBinding(
                                                    layout,
                                                    a4Button,
                                                    a5Button,
                                                    a6Button,
                                                    cancelBtn,
                                                    columns,
                                                    exportNote,
                                                    pageOrientation,
                                                    rows,
                                                    saveBtn
                                                )
                                                bottomSheetDialog.setContentView(layout)
                                                // The note is shown only when the sheet leads to a
                                                // print.
                                                exportNote.visibility = if (shareAfterSave) View.VISIBLE else View.GONE
                                                if (viewModel.barcodeDetails.isAvailable) {
                                                    rows.setText(viewModel.barcodeDetails.rows().toString())
                                                    columns.setText(viewModel.barcodeDetails.columns().toString())
                                                    when (viewModel.barcodeDetails.pageSize()) {
                                                        "A4" -> a4Button.isChecked = true
                                                        "A5" -> a5Button.isChecked = true
                                                        "A6" -> a6Button.isChecked = true
                                                    }
                                                }
                                                // Rows are flagged above 9 and columns above 4
                                                // (MAX_ROW_RANGE, MAX_COLUMN_RANGE), and both are
                                                // flagged at 0 or below.
                                                rows.addTextChangedListener(
                                                    PageNumberWatcher(
                                                        rows,
                                                        MAX_ROW_RANGE
                                                    )
                                                )
                                                columns.addTextChangedListener(
                                                    PageNumberWatcher(
                                                        columns,
                                                        MAX_COLUMN_RANGE
                                                    )
                                                )
                                                // These captured vars start at A4 and change only
                                                // through the radio group listener. The save button
                                                // reads whatever they hold when tapped, while the
                                                // stored page size comes from the checked button.
                                                var pageWidth = getPageWidth("A4")
                                                var pageHeight = getPageHeight("A4")
                                                pageOrientation.setOnCheckedChangeListener { _, checkedId ->
                                                    when (checkedId) {
                                                        R.id.a4_button -> {
                                                            pageWidth = getPageWidth("A4")
                                                            pageHeight = getPageHeight("A4")
                                                        }
                                                        R.id.a5_button -> {
                                                            pageWidth = getPageWidth("A5")
                                                            pageHeight = getPageHeight("A5")
                                                        }
                                                        R.id.a6_button -> {
                                                            pageWidth = getPageWidth("A6")
                                                            pageHeight = getPageHeight("A6")
                                                        }
                                                    }
                                                }
                                                saveBtn.setOnClickListener {
                                                    // Save proceeds only when both fields parse as
                                                    // integers and carry no watcher error. An empty
                                                    // field parses to null, so the tap does nothing.
                                                    val rowCount = preferenceBinding.rowNumber.text.toString().toIntOrNull()
                                                    val columnCount = preferenceBinding.columnNumber.text.toString().toIntOrNull()
                                                    if (rowCount != null && columnCount != null &&
                                                        preferenceBinding.rowNumber.error == null &&
                                                        preferenceBinding.columnNumber.error == null
                                                    ) {
                                                        // the preferences are kept for the next PDF or print
                                                        viewModel.barcodeDetails.setRowCount(rowCount)
                                                        viewModel.barcodeDetails.setColumnCount(columnCount)
                                                        // A5 and A6 are checked first; any other state,
                                                        // including no button checked, stores A4.
                                                        viewModel.barcodeDetails.setPageSize(if (a5Button.isChecked) "A5" else if (a6Button.isChecked) "A6" else "A4")
                                                        // The sheet is dismissed before drawing, and nothing
                                                        // is drawn if barcodeView is gone.
                                                        bottomSheetDialog.dismiss()
                                                        binding?.barcodeView?.let {
                                                            drawTiledPdf(it, rowCount, columnCount, pageWidth, pageHeight, shareAfterSave)
                                                        }
                                                    }
                                                }
                                                cancelBtn.setOnClickListener {
                                                    bottomSheetDialog.dismiss()
                                                }
                                                bottomSheetDialog.show()
                                                return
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
        throw NullPointerException("Missing required view with ID: " + bottomSheetView.resources.getResourceName(missingId))
    }

    /**
     * Sets or clears an error on its field after each edit, and the save button treats a non-null
     * error as invalid input. Empty or non-numeric text counts as 1 and so clears the error. With
     * maxPage 9, "10" and "0" set the error, while "" and "5" clear it.
     */
    inner class PageNumberWatcher(val editText: RobotoRegularEditText, val maxPage: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val selectedPage = s.toString().toIntOrNull() ?: 1
            if (selectedPage > maxPage || selectedPage <= 0) {
                editText.error = resources.getString(R.string.page_preference_error,
                    maxPage.toString())
            } else {
                editText.error = null
            }
        }
    }

    /** The delete launched by DialogClickListener: removes the row shown here. */
    class RegenerateBarcodeCoroutine(
        val fragment: BarcodeDetailsFragment,
        val continuation: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Deletes the record for the fragment's transactionId, cut to Int as in the menu's delete.
         * The continuation field is not read here.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.viewModel.deleteBarcodeItem(fragment.transactionId.toInt())
        }
    }

    fun dismissProgressDialog() {
        try {
            // isInitialized guards the paths that never created the dialog; any exception from
            // dismiss is caught below.
            if (::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        } catch (e: Exception) {
            AppDelegate.Companion.getInstance()
        }
    }

    companion object {
        private const val KEY_TRANSACTION_ID = "transactionId"
        /**
         * Upper limits for the column and row fields, checked by PageNumberWatcher.
         */
        private const val MAX_COLUMN_RANGE = 4
        private const val MAX_ROW_RANGE = 9
        /**
         * Item IDs added in onCreateOptionsMenu and matched in onOptionsItemSelected.
         */
        private const val MENU_ITEM_DELETE_BARCODE = 2

        private const val MENU_ITEM_EDIT_BARCODE = 1
        private const val MENU_ITEM_PDF_PREFERENCE = 3

        /**
         * Widths in PostScript points (1/72 inch) for ISO A4, A5 and A6 in portrait; any other
         * string falls back to A4.
         */
        @JvmStatic
        fun getPageWidth(pageSize: String): Float {
            return when (pageSize) {
                "A4" -> 595F
                "A5" -> 420F
                "A6" -> 297F
                else -> 595F
            }
        }

        /**
         * Heights in points. A5's height equals A4's width and A6's equals A5's, since each size
         * halves the previous one; any other string falls back to A4.
         */
        @JvmStatic
        fun getPageHeight(pageSize: String): Float {
            return when (pageSize) {
                "A4" -> 842F
                "A5" -> 595F
                "A6" -> 420F
                else -> 842F
            }
        }

        /**
         * A BitmapDrawable's own bitmap is returned directly. Anything else is rendered into a new
         * ARGB_8888 bitmap of the view's current size, so the view must be laid out, because
         * createBitmap throws for a zero width or height.
         */
        fun captureBitmap(view: ImageView): Bitmap {
            return if (view.drawable is BitmapDrawable) {
                (view.drawable as BitmapDrawable).bitmap
            } else {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                bitmap
            }
        }
    }
}

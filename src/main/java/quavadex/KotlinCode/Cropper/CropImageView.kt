package quavadex.KotlinCode.Cropper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows a bitmap, fitted and centred, with a crop frame that the user moves by dragging inside it
 * and resizes by dragging its edges or corners. The frame is kept in the bitmap's own pixels, so
 * [getCropRect] does not depend on the view's size.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** RECTANGLE draws L-shaped corners; INDEX draws the sheet's corner index marks. */
    enum class CropCornerShape { RECTANGLE, INDEX }

    private var bitmap: Bitmap? = null
    private var options = CropImageOptions()
    private var aspectX = 1
    private var aspectY = 1
    private var fixedAspectRatio = false

    /** The crop frame in bitmap pixels. */
    private val crop = RectF()

    /** Where the bitmap is drawn in the view, and how many view pixels one bitmap pixel takes. */
    private val imageRect = RectF()
    private var scale = 1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val touchRadius = 24 * resources.displayMetrics.density
    private val minCropSize = 20f

    // The part being dragged: sides of the frame, or all four for a move.
    private var dragLeft = false
    private var dragTop = false
    private var dragRight = false
    private var dragBottom = false
    private var lastX = 0f
    private var lastY = 0f

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        resetCropFrame()
    }

    fun setImageCropOptions(options: CropImageOptions) {
        this.options = options
        invalidate()
    }

    fun setCornerShape(shape: CropCornerShape) {
        options.cornerShape = shape
        invalidate()
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            aspectX = aspectRatioX
            aspectY = aspectRatioY
        }
        if (fixedAspectRatio) resetCropFrame()
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
        resetCropFrame()
    }

    /** The crop frame in the bitmap's pixel coordinates. */
    fun getCropRect(): Rect {
        val b = bitmap ?: return Rect()
        return Rect(
            crop.left.roundToInt().coerceIn(0, b.width), crop.top.roundToInt().coerceIn(0, b.height),
            crop.right.roundToInt().coerceIn(0, b.width), crop.bottom.roundToInt().coerceIn(0, b.height)
        )
    }

    /** The frame starts a tenth inside each side of the image, at the fixed ratio when there is one. */
    private fun resetCropFrame() {
        val b = bitmap ?: return
        var w = b.width * 0.8f
        var h = b.height * 0.8f
        if (fixedAspectRatio) {
            val ratio = aspectX.toFloat() / aspectY
            if (w / h > ratio) w = h * ratio else h = w / ratio
        }
        crop.set((b.width - w) / 2, (b.height - h) / 2, (b.width + w) / 2, (b.height + h) / 2)
        invalidate()
    }

    private fun layoutImage() {
        val b = bitmap ?: return
        scale = min(width.toFloat() / b.width, height.toFloat() / b.height)
        val left = (width - b.width * scale) / 2
        val top = (height - b.height * scale) / 2
        imageRect.set(left, top, left + b.width * scale, top + b.height * scale)
    }

    private fun toView(r: RectF) = RectF(
        imageRect.left + r.left * scale, imageRect.top + r.top * scale,
        imageRect.left + r.right * scale, imageRect.top + r.bottom * scale
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        layoutImage()
        canvas.drawBitmap(b, null, imageRect, null)
        val frame = toView(crop)

        // The image outside the frame is dimmed.
        paint.style = Paint.Style.FILL
        paint.color = Color.argb(119, 0, 0, 0)
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint)
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint)
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint)
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint)

        paint.style = Paint.Style.STROKE
        paint.color = options.borderLineColor
        paint.strokeWidth = options.borderLineThickness
        canvas.drawRect(frame, paint)

        paint.color = options.borderCornerColor
        paint.strokeWidth = options.borderCornerThickness
        if (options.cornerShape == CropCornerShape.INDEX) {
            // One mark inside each corner, sized in bitmap pixels like the marks printed on the sheet.
            canvas.drawRect(frame.left, frame.top, frame.left + options.indexTopLeftWidth * scale, frame.top + options.indexTopLeftHeight * scale, paint)
            canvas.drawRect(frame.right - options.indexTopRightWidth * scale, frame.top, frame.right, frame.top + options.indexTopRightHeight * scale, paint)
            canvas.drawRect(frame.left, frame.bottom - options.indexBottomLeftHeight * scale, frame.left + options.indexBottomLeftWidth * scale, frame.bottom, paint)
            canvas.drawRect(frame.right - options.indexBottomRightWidth * scale, frame.bottom - options.indexBottomRightHeight * scale, frame.right, frame.bottom, paint)
        } else {
            val o = options.borderCornerOffset
            val l = options.borderCornerLength
            for ((x, dx) in listOf(frame.left - o to 1f, frame.right + o to -1f)) {
                for ((y, dy) in listOf(frame.top - o to 1f, frame.bottom + o to -1f)) {
                    canvas.drawLine(x, y, x + dx * l, y, paint)
                    canvas.drawLine(x, y, x, y + dy * l, paint)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        layoutImage()
        // Touch positions in bitmap pixels.
        val x = (event.x - imageRect.left) / scale
        val y = (event.y - imageRect.top) / scale
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val r = touchRadius / scale
                val inY = y > crop.top - r && y < crop.bottom + r
                val inX = x > crop.left - r && x < crop.right + r
                dragLeft = inY && abs(x - crop.left) < r
                dragRight = inY && !dragLeft && abs(x - crop.right) < r
                dragTop = inX && abs(y - crop.top) < r
                dragBottom = inX && !dragTop && abs(y - crop.bottom) < r
                if (!dragLeft && !dragRight && !dragTop && !dragBottom) {
                    if (!crop.contains(x, y)) return false
                    dragLeft = true; dragTop = true; dragRight = true; dragBottom = true
                }
                lastX = x
                lastY = y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragLeft && dragTop && dragRight && dragBottom) move(x - lastX, y - lastY) else resize(x, y)
                lastX = x
                lastY = y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /** Moves the whole frame, stopping at the image's edges. */
    private fun move(dx: Float, dy: Float) {
        val b = bitmap ?: return
        crop.offset(dx.coerceIn(-crop.left, b.width - crop.right), dy.coerceIn(-crop.top, b.height - crop.bottom))
    }

    /** Moves the dragged sides to the touch; a change that leaves the image or gets too small is refused. */
    private fun resize(touchX: Float, touchY: Float) {
        val b = bitmap ?: return
        val x = touchX.coerceIn(0f, b.width.toFloat())
        val y = touchY.coerceIn(0f, b.height.toFloat())
        val r = RectF(crop)
        if (dragLeft) r.left = min(x, r.right - minCropSize)
        if (dragRight) r.right = maxOf(x, r.left + minCropSize)
        if (dragTop) r.top = min(y, r.bottom - minCropSize)
        if (dragBottom) r.bottom = maxOf(y, r.top + minCropSize)
        if (fixedAspectRatio) {
            val ratio = aspectX.toFloat() / aspectY
            if (dragLeft || dragRight) {
                // The width leads; the height follows from the opposite side, or around the centre.
                val h = r.width() / ratio
                when {
                    dragTop -> r.top = r.bottom - h
                    dragBottom -> r.bottom = r.top + h
                    else -> {
                        val cy = r.centerY()
                        r.top = cy - h / 2
                        r.bottom = cy + h / 2
                    }
                }
            } else {
                val w = r.height() * ratio
                val cx = r.centerX()
                r.left = cx - w / 2
                r.right = cx + w / 2
            }
        }
        if (r.left >= 0 && r.top >= 0 && r.right <= b.width && r.bottom <= b.height &&
            r.width() >= minCropSize && r.height() >= minCropSize
        ) {
            crop.set(r)
        }
    }
}

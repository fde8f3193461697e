package quavadex.KotlinCode.Cropper

import android.graphics.Color

/**
 * How [CropImageView] draws its crop frame. Thickness, corner length and offset are in view
 * pixels; the index sizes are in pixels of the shown bitmap, the size of the sheet's corner marks.
 */
class CropImageOptions {
    @JvmField var borderLineColor: Int = Color.WHITE
    @JvmField var borderLineThickness: Float = 3f
    @JvmField var borderCornerColor: Int = Color.WHITE
    @JvmField var borderCornerThickness: Float = 6f
    @JvmField var borderCornerLength: Float = 40f
    @JvmField var borderCornerOffset: Float = 0f
    @JvmField var indexTopLeftWidth: Float = 0f
    @JvmField var indexTopLeftHeight: Float = 0f
    @JvmField var indexTopRightWidth: Float = 0f
    @JvmField var indexTopRightHeight: Float = 0f
    @JvmField var indexBottomLeftWidth: Float = 0f
    @JvmField var indexBottomLeftHeight: Float = 0f
    @JvmField var indexBottomRightWidth: Float = 0f
    @JvmField var indexBottomRightHeight: Float = 0f
    @JvmField var cornerShape: CropImageView.CropCornerShape = CropImageView.CropCornerShape.RECTANGLE
}

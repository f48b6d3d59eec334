package barcode.alignment;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * <p>Starting from a small rectangle, grows the rectangle outward until every border line is free of
 * black pixels, then locates the four corner points of the enclosed region.</p>
 */
public final class AlignmentPatternFinder {

  private final BitMatrix bitMatrix;
  private final int top;
  private final int bottom;
  private final int left;
  private final int right;
  private final int width;
  private final int height;

  /**
   * <p>Creates a finder whose start rectangle (size 10) is centered in the image.</p>
   *
   * @param image {@link BitMatrix} to search
   */
  public AlignmentPatternFinder(BitMatrix image) throws NotFoundException {
    // Centres the start rectangle using halves of getWidth() and getHeight(), the values the
    // other constructor stores as width and height.
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  public AlignmentPatternFinder(BitMatrix image, int checkRadius, int centerX, int centerY) throws NotFoundException {
    this.bitMatrix = image;  // 矩阵
    this.height = image.getHeight();  // 矩阵高度
    this.width = image.getWidth();  // 矩阵宽度
    // Integer division: a radius of 10 or 11 both give 5. For centre (50, 40) that is left 45,
    // right 55, top 35, bottom 45.
    int halfCheckRadius = checkRadius / 2;
    //左 右 下 上
    this.left = centerX - halfCheckRadius;
    this.right = centerX + halfCheckRadius;
    this.bottom = centerY + halfCheckRadius;
    this.top = centerY - halfCheckRadius;
    //超出边界报错
    if (top < 0 || left < 0 || bottom >= this.height || right >= this.width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }


    /**
     * Moves each of the four points by one pixel; the directions depend on whether the first point
     * lies in the left half of the image.
     */
    private ResultPoint[] computeCorners(ResultPoint tl, ResultPoint bl, ResultPoint tr, ResultPoint br) {
        float xtl = tl.getX();
        float ytl = tl.getY();
        float xbl = bl.getX();
        float ybl = bl.getY();
        float xtr = tr.getX();
        float ytr = tr.getY();
        float xbr = br.getX();
        float ybr = br.getY();

        float btn = width/2.0f; //图像宽的一半

        // The shift directions depend only on the first argument's x. With width 100, an x of 30
        // takes this branch and an x of 60 does not.
        if(xtl < btn){
            ResultPoint list[] = {
                    new ResultPoint(xbr - 1.f ,ybr + 1.f),
                    new ResultPoint (xbl + 1.f, ybl + 1.f),
                    new ResultPoint(xtr - 1.f, ytr - 1.f),
                    new ResultPoint (xtl + 1.f, ytl - 1.f),
            };
            return list;
        }

        ResultPoint list[] = {
                new ResultPoint(xbr + 1.f ,ybr + 1.f),
                new ResultPoint (xbl + 1.f, ybl - 1.f),
                new ResultPoint(xtr - 1.f, ytr + 1.f),
                new ResultPoint (xtl - 1.f, ytl - 1.f),
        };
        return list;
    }


    /**
   * <p>Grows the search rectangle until its borders contain no black pixels, then finds one black
   * point near each corner of it.</p>
   * @return the four corner points
   * @throws NotFoundException if not found
   */
  public ResultPoint[] detect() throws NotFoundException {
    // The working borders start at the constructor rectangle and only ever move outward.
    int leftBegin = left;
    int rightBegin = right;
    int topBegin = top;
    int bottomBegin = bottom;
    boolean sizeExceeded = false;
    boolean atRightLine = false;
    boolean atBottomLine = false;
    boolean atFolderLine = false;
    boolean atTopLine = false;
    // 是否有某一轮扩展在边线上遇到过黑点
    boolean atLeastOneFound = false;
    boolean found = true;
    // Repeats whole rounds until one round finds all four borders free of black. A border can
    // become dirty again after another side grows.
    while (found) {
      found = false;
      boolean rightBreak = true;
      //向右搜索
      while ((rightBreak || !atRightLine) && rightBegin < width) {
        rightBreak = hasBlackPixel(topBegin, bottomBegin, rightBegin, false);
        if (rightBreak) {
          rightBegin++;
          atRightLine = true;
          found = true;
        } else if (!atRightLine) {
            rightBegin++;
        }
      }

      // Touching the image edge on any side aborts the search.
      if (rightBegin >= width) {
        sizeExceeded = true;
        break;
      }

      boolean bottomBreak = true;
      //向下搜索
      while ((bottomBreak || !atBottomLine) && bottomBegin < height) {
        bottomBreak = hasBlackPixel(leftBegin, rightBegin, bottomBegin, true);
        if (bottomBreak) {
          bottomBegin++;
          atBottomLine = true;
          found = true;
        } else if (!atBottomLine) {
          bottomBegin++;
        }
      }

      if (bottomBegin >= height) {
        sizeExceeded = true;
        break;
      }

      boolean leftBreak = true;
      //向左搜索
      while ((leftBreak || !atFolderLine) && leftBegin >= 0) {
        leftBreak = hasBlackPixel(topBegin, bottomBegin, leftBegin, false);
        if (leftBreak) {
          leftBegin--;
          atFolderLine = true;
          found = true;
        } else if (!atFolderLine) {
          leftBegin--;
        }
      }

      if (leftBegin < 0) {
        sizeExceeded = true;
        break;
      }

      boolean topBreak = true;
      //向上搜索
      while ((topBreak || !atTopLine) && topBegin >= 0) {
        topBreak = hasBlackPixel(leftBegin, rightBegin, topBegin, true);
        if (topBreak) {
          topBegin--;
          atTopLine = true;
          found = true;
        } else if (!atTopLine) {
          topBegin--;
        }
      }

      if (topBegin < 0) {
        sizeExceeded = true;
        break;
      }

      if (found) {
        atLeastOneFound = true;
      }
    }

      // Fails if the rectangle hit an edge or never met a black pixel.
      if (sizeExceeded || !atLeastOneFound) {
          throw NotFoundException.getNotFoundInstance();
      }

    // Limits the corner searches to diagonals shorter than the rectangle width. For example, left
    // 20 and right 80 allow i up to 59.
    int maxSize = rightBegin - leftBegin;
    ResultPoint pt = null; //BL
    for (int i = 1; i < maxSize; i++) {
      // Each step scans a diagonal one pixel further from the corner, so the first hit is the
      // black point nearest this corner.
      pt = findBlackPoint(leftBegin, bottomBegin - i, leftBegin + i, bottomBegin);
      if (pt != null) {
          break;
      }
    }

    //找不到左下角这个黑点, 直接报告没有发现的信息
      if (pt == null) {
          throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint pt2 = null; //TL
      for(int i = 1; i < maxSize; i++ ) {
          pt2 = findBlackPoint(leftBegin, topBegin + i, leftBegin + i, topBegin);
          if (pt2 != null) {
              break;
          }
      }

      if (pt2 == null) {
          throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint pt3 = null; //TR
      for(int i = 1; i < maxSize; i++ ) {
          pt3 = findBlackPoint(rightBegin, topBegin + i, rightBegin - i, topBegin);
          if (pt3 != null) {
              break;
          }
      }

      if (pt3 == null) {
          throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint pt4 = null; //BR
      for(int i = 1; i < maxSize; i++ ) {
          pt4 = findBlackPoint(rightBegin, bottomBegin - i, rightBegin - i, bottomBegin);
          if (pt4 != null) {
              break;
          }
      }

      if (pt4 == null) {
          throw NotFoundException.getNotFoundInstance();
      }


      //根据四个边点位置，来修正误差
      return computeCorners(pt4, pt, pt3, pt2);
  }
/**
 * Returns the first black point on the line from (startX, startY) toward (endX, endY),
 * or null if there is none.
 */
  private ResultPoint findBlackPoint(float startX, float startY, float endX, float endY){
      // Rounded length gives the step count. For i = 3 the length is about 4.24, so 4 samples with
      // dx = dy = 0.75. The end point itself is never tested.
      int distance = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
      float dx = (endX - startX) / distance;
      float dy = (endY - startY) / distance;
      //沿线逐点查找黑点
      for (int i = 0; i < distance; i++){
          int x = MathUtils.round(startX + i * dx);
          int y = MathUtils.round(startY + i * dy);
          if(bitMatrix.get(x, y)){
              return new ResultPoint(x, y);
          }
      }
        return null;
  }
    /**
     * <p>Determines if the given line segment contains any black pixels.</p>
     *
     * @param start  起始坐标
     * @param end    结束坐标（包含）
     * @param fixed  所在的行或列
     * @param horizontal  true 时沿行（横坐标变化）搜索，否则沿列搜索
     * @return true if any black pixels
     */
    private boolean hasBlackPixel(int start, int end, int fixed, boolean horizontal) {

        if (horizontal) { //水平
            // The end coordinate is inclusive.
            for (int x = start; x <= end; x++) {
                if (bitMatrix.get(x, fixed)) {
                    return true;
                }
            }
        } else { //垂直
            for (int y = start; y <= end; y++) {
                if (bitMatrix.get(fixed, y)) {
                    return true;
                }
            }
        }

        return false;
    }
}

/*
 * Holds one clock face's settings and turns them into up to three OpenGL texture layers: an
 * optional background image, an optional blurred shadow and the rendered clock text. readJson
 * fills the fields from a JSON object, then fills blanks from the inherited defaults; writeJson
 * writes the same keys back. loadBitmaps needs a current GL context: it allocates the bitmaps and
 * texture names, draws the face once through renderClock and uploads the layers. renderClock
 * redraws the 1024×1024 clock bitmap for the current time using the layout picked by layoutType,
 * rebuilds the shadow from it and sets texturesDirty. drawTextures then re-uploads the changed
 * layers and draws background, shadow and clock in that order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.format.DateFormat;

import hd.uhd.live.wallpapers.topwallpapers.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a clock display configuration, including layout, elements, styles, and positioning.
 */
public final class ClockWidget extends ClockElement {

  /**
   * Read from enable_24h, but renderClock overwrites it from the shared time-format preference
   * whenever that preference is system, 24-hour or 12-hour, so the JSON value only survives for
   * other preference values.
   */
  public boolean use24Hour;
  /**
   * Only the value "top" changes anything: the default layout then puts the date row above the
   * time instead of below it.
   */
  public String dayPosition;
  /**
   * Only the value "left" changes anything: the default layout then puts the date on the left and
   * the weekday on the right, instead of the reverse.
   */
  public String datePlacement;
  /**
   * Picks the branch of the switch in renderClock; 1–4, 6 and 7 go to separate renderer classes, 5
   * and 8–11 are drawn here, and any other value, including 0, uses the default time/date layout.
   */
  public int layoutType;

  /**
   * Holds TextStyleSpec entries in JSON order; the position of each entry decides its role in a
   * layout (for example index 0 is the hour and index 1 the minutes in layouts 8–11).
   */
  public ArrayList elements;

  public IndicatorStyle divider;
  public FooterStyle border;
  public BackgroundStyle background;
  /**
   * Texture slot 0; stays null when background.file is empty, and drawTextures then skips the
   * background pass.
   */
  public Bitmap backgroundBitmap;
  /**
   * 1024×1024 ARGB_8888 target redrawn by every renderClock call; it becomes texture slot 2.
   */
  public Bitmap clockBitmap;
  /**
   * Texture slot 1; null when shadows are off. renderClock replaces it with a new 512×512 blurred
   * copy of the clock bitmap on every call.
   */
  public Bitmap shadowBitmap;
  /**
   * Set by renderClock and cleared by drawTextures after it re-uploads the shadow and clock
   * layers, so each redraw is sent to the GPU once.
   */
  public boolean texturesDirty;

  public ClockWidget() {

    super();

    // Sub-objects are created up front so readJson and writeJson can always dereference them, even
    // when the JSON omits their sections.
    this.elements = new ArrayList();
    this.divider = new IndicatorStyle();
    this.border = new FooterStyle();
    this.background = new BackgroundStyle();

  }

  /** Releases background bitmap. */
  @Override
  public final void release() {

    // Only the background bitmap is recycled here; the clock and shadow bitmaps are left to the
    // parent or the garbage collector.
    if (this.backgroundBitmap != null) {

      this.backgroundBitmap.recycle();

    }

    // The parent release runs last, after this class's own bitmap is freed.
    super.release();

  }

  /** Loads background bitmap and renders the clock face. */
  @Override
  public final void loadBitmaps(Context context, String path) {

    BackgroundStyle bg = this.background;

    // An empty file name means no background image, so backgroundBitmap stays null.
    if (!bg.file.isEmpty()) {

      this.backgroundBitmap = BitmapLoader.load(context, path, bg.file, false, 1.0f);

    }

    Bitmap.Config conf = Bitmap.Config.ARGB_8888;
    ShadowSettings s = this.shadowSettings;

    // This 1024×1024 shadow bitmap is replaced inside renderClock by a 512×512 blurred copy before
    // anything is uploaded.
    if (s.enabled) {

      this.shadowBitmap = Bitmap.createBitmap(1024, 1024, conf);

    }

    this.clockBitmap = Bitmap.createBitmap(1024, 1024, conf);
    // Three texture names in fixed slots: 0 background, 1 shadow, 2 clock face; drawTextures
    // indexes them the same way.
    this.textures = new int[3];
    GLES20.glGenTextures(3, this.textures, 0);

    // The face is drawn before uploading so the first upload already holds text. The path argument
    // is passed through as renderClock's localeStr, which goes on to the typeface loader. When
    // shadows are on, this call also swaps in the 512×512 blurred shadow, so slot 1 is allocated
    // at that size and later texSubImage2D updates match it.
    this.renderClock(context, path);
    this.uploadTexture(this.backgroundBitmap, 0);
    this.uploadTexture(this.shadowBitmap, 1);
    this.uploadTexture(this.clockBitmap, 2);

  }

  /** Parses JSON configuration for the clock widget. */
  @Override
  public final void readJson(JSONObject json) throws JSONException {

    // Locals grab the list and divider before the parent parse; both are the same objects the
    // fields keep, so later writes through them land in the widget.
    ArrayList elements = this.elements;
    IndicatorStyle div = this.divider;

    // The parent parses its own keys first, which fills this.defaults; the fallback pass at the
    // end of this method reads it.
    super.readJson(json);

    if (json.has("enable_24h")) {

      this.use24Hour = json.getBoolean("enable_24h");

    }

    if (json.has("date_day_position")) {

      this.dayPosition = json.getString("date_day_position");

    }

    if (json.has("date_placement")) {

      this.datePlacement = json.getString("date_placement");

    }

    if (json.has("layout_type")) {

      this.layoutType = json.getInt("layout_type");

    }

    // New entries are appended to the existing list, so a second readJson call on the same widget
    // adds to the earlier elements rather than replacing them.
    if (json.has("elements")) {

      JSONArray array = json.getJSONArray("elements");

      for (int i = 0; i < array.length(); i++) {

        // Each element's fields are stored under these JSON keys: format into name, font_family
        // into label, color into colorHex, start_color into fontFamily, end_color into fontWeight,
        // gradient_angle into textSize, letter_spacing into lineSpacing and size into
        // letterSpacing. writeJson and the renderers use this same mapping.
        TextStyleSpec el = new TextStyleSpec();

        el.name="";
        el.label="";
        el.colorHex="";
        el.fontFamily="";
        el.fontWeight="";
        el.textSize=0.0f;
        // -1 marks lineSpacing and letterSpacing as unset; any negative value still there after
        // parsing is swapped for a default below, so a negative JSON value also means "use the
        // default".
        el.lineSpacing=-1.0f;
        el.letterSpacing=-1.0f;

        JSONObject obj = array.getJSONObject(i);

        if (obj != null) {

          if (obj.has("format")) {

            el.name = obj.getString("format");

          }

          if (obj.has("font_family")) {

            el.label = obj.getString("font_family");

          }

          if (obj.has("color")) {

            el.colorHex = obj.getString("color");

          }

          if (obj.has("start_color")) {

            el.fontFamily = obj.getString("start_color");

          }

          if (obj.has("end_color")) {

            el.fontWeight = obj.getString("end_color");

          }

          if (obj.has("gradient_angle")) {

            el.textSize = (float) obj.getDouble("gradient_angle");

          }

          if (obj.has("letter_spacing")) {

            el.lineSpacing = (float) obj.getDouble("letter_spacing");

          }

          if (obj.has("size")) {

            el.letterSpacing = (float) obj.getDouble("size");

          }

        }

        // An entry is added even if none of its keys were present, so element positions always
        // match the JSON array positions.
        elements.add(el);

      }

    }

    // getJSONObject throws JSONException when the value is not an object, so a malformed divider,
    // border or background section aborts the whole parse.
    if (json.has("divider")) {

      JSONObject objDiv = json.getJSONObject("divider");

      if (objDiv != null) {

        if (objDiv.has("enable")) {

          div.enabled = objDiv.getBoolean("enable");

        }

        if (objDiv.has("color")) {

          div.color = objDiv.getString("color");

        }

        if (objDiv.has("thickness")) {

          div.thickness = (float) objDiv.getDouble("thickness");

        }

        if (objDiv.has("padding")) {

          div.padding = (float) objDiv.getDouble("padding");

        }

      }

    }

    if (json.has("border")) {

      FooterStyle border = this.border;
      JSONObject obj = json.getJSONObject("border");

      if (obj != null) {

        if (obj.has("enable")) {

          border.enabled = obj.getBoolean("enable");

        }

        if (obj.has("color")) {

          border.color = obj.getString("color");

        }

        if (obj.has("thickness")) {

          border.thickness = (float) obj.getDouble("thickness");

        }

        if (obj.has("padding")) {

          border.padding = (float) obj.getDouble("padding");

        }

        if (obj.has("corner_radius")) {

          border.cornerRadius = (float) obj.getDouble("corner_radius");

        }

      }

    }

    if (json.has("background")) {

      BackgroundStyle bs = this.background;
      JSONObject objBg = json.getJSONObject("background");

      if (objBg != null) {

        if (objBg.has("file")) {

          bs.file = objBg.getString("file");

        }

        if (objBg.has("size")) {

          bs.size = (float) objBg.getDouble("size");

        }

        if (objBg.has("posX")) {

          bs.posX = (float) objBg.getDouble("posX");

        }

        if (objBg.has("posY")) {

          bs.posY = (float) objBg.getDouble("posY");

        }

      }

    }

    // This fallback pass runs after every section is parsed, so defaults apply no matter which
    // order the keys came in.
    TextStyle defaults = this.defaults;

    if (div.color.isEmpty()) {

      div.color = defaults.color;

    }

    Iterator iterator = elements.iterator();

    while (iterator.hasNext()) {

      TextStyleSpec el = (TextStyleSpec) iterator.next();

      // An element without font_family inherits the default font family.
      if (el.label.isEmpty()) {

        el.label = defaults.fontFamily;

      }

      // When both start_color and end_color are non-empty, colorHex is cleared, dropping the plain
      // colour; only otherwise does a missing colour fall back to defaults.color. Layouts that
      // parse colorHex directly then hit the catch and draw in white.
      if (!el.fontFamily.isEmpty() && !el.fontWeight.isEmpty()) {

        el.colorHex = "";

      } else if (el.colorHex.isEmpty()) {

        el.colorHex = defaults.color;

      }

      // A missing size (letterSpacing here) becomes defaults.textSize; for example size absent
      // gives -1, which is below zero, so it takes the default text size.
      if (el.letterSpacing < 0.0f) {

        el.letterSpacing = defaults.textSize;

      }

      // A missing letter_spacing (lineSpacing here) becomes defaults.letterSpacing by the same
      // negative-value check.
      if (el.lineSpacing < 0.0f) {

        el.lineSpacing = defaults.letterSpacing;

      }

    }

  }

  /** Serializes the widget configuration to JSON. */
  @Override
  public final JSONObject writeJson() throws JSONException {

    // The parent's keys come first; the keys below mirror readJson exactly, so the output can be
    // read back by readJson.
    JSONObject json = super.writeJson();

    json.put("enable_24h", this.use24Hour);
    json.put("date_day_position", this.dayPosition);
    json.put("date_placement", this.datePlacement);
    json.put("layout_type", this.layoutType);

    // Values are written after defaults were applied, so a round trip stores the resolved defaults
    // instead of the -1 markers.
    JSONArray array = new JSONArray();
    ArrayList elements = this.elements;

    Iterator iterator = elements.iterator();

    while (iterator.hasNext()) {

      TextStyleSpec el = (TextStyleSpec) iterator.next();

      JSONObject obj = new JSONObject();

      obj.put("format", el.name);
      obj.put("font_family", el.label);
      obj.put("color", el.colorHex);
      obj.put("start_color", el.fontFamily);
      obj.put("end_color", el.fontWeight);
      obj.put("gradient_angle", el.textSize);
      obj.put("letter_spacing", el.lineSpacing);
      obj.put("size", el.letterSpacing);
      array.put(obj);

    }

    json.put("elements", array);

    IndicatorStyle div = this.divider;

    JSONObject objDiv = new JSONObject();

    objDiv.put("enable", div.enabled);
    objDiv.put("color", div.color);
    objDiv.put("thickness", div.thickness);
    objDiv.put("padding", div.padding);
    json.put("divider", objDiv);

    FooterStyle border = this.border;

    JSONObject obj = new JSONObject();

    obj.put("enable", border.enabled);
    obj.put("color", border.color);
    obj.put("thickness", border.thickness);
    obj.put("padding", border.padding);
    obj.put("corner_radius", border.cornerRadius);
    json.put("border", obj);

    BackgroundStyle bs = this.background;

    JSONObject objBg = new JSONObject();

    objBg.put("file", bs.file);
    objBg.put("size", bs.size);
    objBg.put("posX", bs.posX);
    objBg.put("posY", bs.posY);
    json.put("background", objBg);

    return json;

  }

  /** Draws background, shadow, and clock textures. */
  public final void drawTextures(LayerShaderProgram renderer, float[] projection, float[] transform, float scale, boolean skipUpload) {

    BackgroundStyle bg = this.background;

    // skipUpload lets a caller draw without touching texture data; the dirty flag then stays set,
    // so the next call without skipUpload still uploads. The background is never re-uploaded here
    // because renderClock does not change it.
    if (this.texturesDirty && !skipUpload) {

      // texSubImage2D writes into the storage allocated by the first upload, so these bitmaps must
      // keep their first-upload size (512×512 shadow, 1024×1024 clock).
      if (this.shadowBitmap != null) {

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[1]);
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, this.shadowBitmap);

      }

      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[2]);
      GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, this.clockBitmap);
      // Cleared only after both uploads, so a shadow-only or clock-only update cannot happen.
      this.texturesDirty = false;

    }

    // Draw order is background, shadow, clock, so each later layer is composited over the earlier
    // ones.
    for (int i = 0; i < 3; i++) {

      if (i == 0 && this.backgroundBitmap == null) continue;

      // Each layer starts from a fresh copy of the caller's matrix, so the background and shadow
      // offsets do not leak into the clock pass.
      float[] model = transform.clone();
      ShadowSettings shadow = this.shadowSettings;

      if (i == 0) {

        // Centres the background at posX = posY = 0.5; for example posX 0.7 moves it by -0.2 on x,
        // while posY 0.7 moves it by +0.2 on y, so the two axes run in opposite directions.
        Matrix.translateM(model, 0, 0.5f - bg.posX, bg.posY - 0.5f, 0.0f);

        // size 0.5 gives a scale of 1. The z scale of 0 flattens the quad before the shared
        // rotations below.
        float bgScale = bg.size * 2.0f;

        Matrix.scaleM(model, 0, bgScale, bgScale, 0.0f);

      } else if (i == 1) {

        double distance = shadow.distance;
        // Polar offset scaled by 0.002: distance 10 at angle 0 gives (0.02, 0), and at angle 90
        // gives about (0, 0.02).
        float shadowX = (float) (Math.cos(Math.toRadians(shadow.angle)) * distance * 0.002f);
        double shadowDistance = shadow.distance;
        float shadowY = (float) (Math.sin(Math.toRadians(shadow.angle)) * shadowDistance * 0.002f);

        Matrix.translateM(model, 0, shadowX, shadowY, 0.0f);

      }

      // Android Matrix calls post-multiply, so a vertex is first scaled, then rotated about X,
      // then Y, then Z (the Z axis is negated), and only then given the layer offset applied
      // above.
      Matrix.rotateM(model, 0, this.rotationZ, 0.0f, 0.0f, -1.0f);
      Matrix.rotateM(model, 0, this.rotationY, 0.0f, 1.0f, 0.0f);
      Matrix.rotateM(model, 0, this.rotationX, 1.0f, 0.0f, 0.0f);
      Matrix.scaleM(model, 0, scale, scale, 1.0f);

      // Clock and background use GL_ONE as the source factor because bitmaps uploaded through
      // GLUtils carry premultiplied alpha. The shadow pass instead uses SRC_ALPHA and passes the
      // shadow settings on to the renderer.
      if (i == 2) {

        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        renderer.draw(this.textures[i], projection, model, null);

      } else if (i == 0 || this.shadowBitmap != null) {

        if (i == 1) {

          GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
          renderer.draw(this.textures[i], projection, model, shadow);

        } else {

          GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
          renderer.draw(this.textures[i], projection, model, null);

        }

      }

    }

  }

  /** Renders the clock face bitmap using the current layout and style. */
  public final void renderClock(Context context, String localeStr) {

    FooterStyle border = this.border;
    ArrayList elements = this.elements;
    Bitmap bitmap = this.clockBitmap;

    // Called before loadBitmaps has allocated the clock bitmap, this does nothing and leaves
    // texturesDirty unchanged.
    if (bitmap == null) return;

    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.shared_prefs_main_key), Context.MODE_PRIVATE);
    IndicatorStyle div = this.divider;
    String format = prefs.getString(context.getString(R.string.shared_prefs_time_format_key), context.getString(R.string.time_format_system));

    // The saved time-format preference overrides the JSON flag: system follows the device setting,
    // and the 24 and 12 values force it; any other stored value keeps use24Hour as it was.
    if (format.equals(context.getString(R.string.time_format_system))) {

      this.use24Hour = DateFormat.is24HourFormat(context);

    } else if (format.equals(context.getString(R.string.time_format_24))) {

      this.use24Hour = true;

    } else if (format.equals(context.getString(R.string.time_format_12))) {

      this.use24Hour = false;

    }

    int layoutType = this.layoutType;
    TextStyle defaults = this.defaults;

    // Layouts drawn inline share a pattern: measure every element, size the block, pass it to
    // layoutBounds, copy the resulting frame size into drawWidth/drawHeight, then draw each text
    // centred on the 1024-pixel bitmap.
    switch (layoutType) {

      case 1:
        LayoutOneRenderer.render(context, localeStr, bitmap, this);
        break;

      case 2:
        LayoutTwoRenderer.render(context, localeStr, bitmap, this);
        break;

      case 3:
        LayoutThreeRenderer.render(context, localeStr, bitmap, this);
        break;

      case 4:
        LayoutFourRenderer.render(context, localeStr, bitmap, this);
        break;

      // Layout 5: the hour on the left at full text size; to its right element 1 at 0.6× size with
      // element 2 at 0.3× size centred below it.
      case 5: {
        Bitmap bm = bitmap;
        Rect previousFrame = LayoutFiveRects.frame;
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Rect[] bounds = new Rect[3];

        bounds[0] = new Rect(0, 0, 0, 0);
        bounds[1] = new Rect(0, 0, 0, 0);
        bounds[2] = new Rect(0, 0, 0, 0);

        // Too few elements leaves the switch without drawing anything; the shadow rebuild and
        // dirty flag after the switch still run.
        if (elements.size() < 3) break;

        String[] times = new String[3];
        Date d = new Date();

        for (int i = 0; i < 3; i++) {

          TextStyleSpec el = (TextStyleSpec) elements.get(i);
          // Layout 5 bypasses drawElement and sets only typeface, size and letter spacing itself;
          // colour is set later, in the drawing loop.
          paint.setTypeface(ClockDrawUtils.loadTypeface(context, localeStr, el.label));

          float size = defaults.textSize;

          if (i != 0) {

            size = i == 1 ? size * 0.6f : size * 0.3f;

          }

          paint.setTextSize(size);
          paint.setLetterSpacing(el.lineSpacing);

          // Element 0 ignores its own format and always shows the hour, two-digit 24-hour or
          // 12-hour; the other two use their format strings.
          String format2 = i == 0 ? (this.use24Hour ? "HH" : "hh") : el.name;
          String timeString = DateTextFormatter.format(format2, d, this.locale).toUpperCase(Locale.ENGLISH);

          times[i] = timeString;
          paint.getTextBounds(timeString, 0, timeString.length(), bounds[i]);

        }

        int hourWidth = bounds[0].width();
        int upperWidth = bounds[1].width();
        // 18 pixels separate the hour from the right column, and 14 pixels separate the two right
        // rows. Example: hour 300 wide, upper 200 gives totalWidth 518, so the hour starts at x =
        // 253.
        int middle = hourWidth + 18;
        float totalWidth = upperWidth + middle;
        int hourHeight = bounds[0].height();
        int upperHeight = bounds[1].height();
        int lowerHeight = bounds[2].height();
        int middleHeight = upperHeight + 14;
        float totalHeight = Math.max(hourHeight, lowerHeight + middleHeight);

        // The frame Rect lives in a static field, so every widget on layout 5 shares it;
        // layoutBounds fills it, and its size becomes drawWidth/drawHeight.
        Rect clockFrame = LayoutFiveRects.frame;
        ClockDrawUtils.layoutBounds(clockFrame, totalWidth, totalHeight, this, canvas, paint);

        LayoutFiveRects.frame = clockFrame;
        this.drawWidth = clockFrame.width();
        this.drawHeight = LayoutFiveRects.frame.height();
        // SRC mode makes glyph pixels replace what is underneath instead of blending with it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        for (int i = 0; i < 3; i++) {

          TextStyleSpec el = (TextStyleSpec) elements.get(i);
          paint.setTypeface(ClockDrawUtils.loadTypeface(context, localeStr, el.label));

          float size = defaults.textSize;

          if (i != 0) {

            size = i == 1 ? size * 0.6f : size * 0.3f;

          }

          paint.setTextSize(size);

          // An unparsable or cleared colour is caught and falls back to white.
          int textColor = Color.WHITE;

          try {

            textColor = Color.parseColor(el.colorHex);

          } catch (Exception e) {
          }

          paint.setShader(null);
          paint.setColor(textColor);

          float x, y;

          if (i == 0) {

            y = (1024.0f - totalHeight) / 2.0f;
            x = (1024.0f - totalWidth) / 2.0f;
            y += bounds[0].height();

          } else if (i == 1) {

            // Continuing the example, the upper row starts at 253 + 300 + 18 = 571; its baseline
            // sits its own height below the block top.
            x = (1024.0f - totalWidth) / 2.0f + bounds[0].width() + 18.0f;
            y = (1024.0f - totalHeight) / 2.0f;
            y += bounds[1].height();

          } else {

            float upperX = (1024.0f - totalWidth) / 2.0f + bounds[0].width() + 18.0f;
            // The lower row is centred under the upper row: with the upper at 571 and 200 wide, a
            // 100-wide lower row starts at 621.
            x = bounds[1].width() / 2.0f + upperX - bounds[2].width() / 2.0f;
            y = (1024.0f - totalHeight) / 2.0f + bounds[1].height() + 14.0f;
            y += bounds[2].height();

          }

          canvas.drawText(times[i], x, y, paint);

        }

        if (border.enabled) {

          ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, border);

        }

        break;

      }

      case 6:
        LayoutSixRenderer.render(context, localeStr, bitmap, this);
        break;

      case 7:
        LayoutSevenRenderer.render(context, localeStr, bitmap, this);
        break;

      // Layout 8: the hour on the left; a centred right column of minutes, two date lines and an
      // optional divider between them; am/pm tucked under the hour's right edge; seconds at the
      // top-left of the column.
      case 8: {
        Bitmap bm = bitmap;
        Rect previousFrame = LayoutEightRects.frame;
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Rect[] bounds = new Rect[6];

        bounds[0] = new Rect(0, 0, 0, 0);
        bounds[1] = new Rect(0, 0, 0, 0);
        bounds[2] = new Rect(0, 0, 0, 0);
        bounds[3] = new Rect(0, 0, 0, 0);
        bounds[4] = new Rect(0, 0, 0, 0);
        bounds[5] = new Rect(0, 0, 0, 0);

        // Needs six elements; fewer leaves the switch with nothing drawn.
        if (elements.size() < 6) break;

        String[] times = new String[6];
        Date d = new Date();

        // Index meaning: 0 hour, 1 minutes, 2 and 3 date lines from their own formats, 4 am/pm, 5
        // seconds.
        for (int i = 0; i < 6; i++) {

          TextStyleSpec el = (TextStyleSpec) elements.get(i);
          ClockDrawUtils.drawElement(paint, el, bounds[i], context, localeStr, false);

          // The measuring pass applies each element's style with the last argument false. A hidden
          // element (seconds when off, am/pm in 24-hour mode) gets text size 0 so its bounds
          // measure as empty and reserve no space.
          if (i == 5 && !this.showSeconds) {

            paint.setTextSize(0);
            paint.setLetterSpacing(0);

          } else if (i == 4 && this.use24Hour) {

            paint.setTextSize(0);
            paint.setLetterSpacing(0);

          }

          // ":ss" is the fallback only index 5 keeps; indices 2 and 3 replace it with their own
          // format.
          String format2 = ":ss";

          if (i == 0) {

            format2 = this.use24Hour ? "HH" : "hh";

          } else if (i == 1) {

            format2 = "mm";

          } else if (i == 4) {

            format2 = "aaa";

          } else if (i != 5) {

            format2 = el.name;

          }

          String timeString = DateTextFormatter.format(format2, d, this.locale).toUpperCase(Locale.ENGLISH);
          times[i] = timeString;

          // Seconds are measured with a fixed sample so the layout does not shift every second
          if (i == 5 && this.showSeconds) {

            paint.getTextBounds(":00", 0, 3, bounds[i]);

          } else {

            paint.getTextBounds(timeString, 0, timeString.length(), bounds[i]);

          }

        }

        float hourWidth = bounds[0].width();
        float minuteWidth = bounds[1].width();
        float upperDateWidth = bounds[2].width();
        float lowerDateWidth = bounds[3].width();
        float amPmWidth = bounds[4].width();
        float hourHeight = bounds[0].height();
        float minuteHeight = bounds[1].height();
        float upperDateHeight = bounds[2].height();
        float lowerDateHeight = bounds[3].height();
        float amPmHeight = bounds[4].height();
        // Gaps scale with the minute text: minute height 120 gives a 30-pixel row gap, and minute
        // width 200 gives a 20-pixel gap after the hour.
        int minuteGap = (int) (minuteHeight * 0.25f);
        int hourGap = (int) (minuteWidth * 0.1f);
        float dividerSpace = 0.0f;

        // The divider reserves its thickness plus one row gap only when enabled.
        if (div.enabled) {

          dividerSpace = div.thickness + minuteGap;

        }

        // The right column is as wide as its widest line; each line is then centred on centerX.
        float centerWidth = Math.max(minuteWidth, Math.max(upperDateWidth, lowerDateWidth));

        float totalWidth = hourWidth + hourGap + centerWidth;
        // Height stacks hour, minutes, upper date, optional divider space and lower date, with a
        // row gap after each of the first three.
        float totalHeight = hourHeight + minuteGap + minuteHeight + minuteGap + upperDateHeight + minuteGap + dividerSpace + lowerDateHeight;

        Rect clockFrame = LayoutEightRects.frame;
        ClockDrawUtils.layoutBounds(clockFrame, totalWidth, totalHeight, this, canvas, paint);

        LayoutEightRects.frame = clockFrame;
        this.drawWidth = clockFrame.width();
        this.drawHeight = LayoutEightRects.frame.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // The drawing pass reapplies each element's style with the last argument true right before
        // its text is drawn.
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), bounds[0], context, localeStr, true);

        // The hour baseline is its height below the top of the vertically centred block.
        float x = (1024.0f - totalWidth) / 2.0f;
        float y = (1024.0f - totalHeight) / 2.0f + hourHeight;

        canvas.drawText(times[0], x, y, paint);

        float hourRight = x + hourWidth;
        // centerLeft is where the right column begins; its lines are centred on centerX.
        float centerLeft = hourRight + hourGap;
        float centerX = centerWidth / 2.0f + centerLeft;

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(1), bounds[1], context, localeStr, true);

        // The minute row is placed from the hour's baseline plus one gap.
        float minuteTop = y + minuteGap;
        float minuteY = minuteTop + minuteHeight;

        canvas.drawText(times[1], centerX - minuteWidth / 2.0f, minuteY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(2), bounds[2], context, localeStr, true);

        float upperDateY = minuteY + minuteGap + upperDateHeight;

        canvas.drawText(times[2], centerX - upperDateWidth / 2.0f, upperDateY, paint);

        if (div.enabled) {

          int intColor = Color.WHITE;

          try {

            intColor = Color.parseColor(div.color);

          } catch (Exception e) {
          }

          paint.setColor(intColor);

          float padding = div.padding;
          float dividerTop = upperDateY + minuteGap;
          float thickness = div.thickness;

          // The bar spans from the column start to the block's right edge, each end inset by
          // padding. It is 2 × thickness tall, with corner radius equal to thickness.
          canvas.drawRoundRect(centerLeft + padding, dividerTop, x + totalWidth - padding, thickness * 2.0f + dividerTop, thickness, thickness, paint);

        }

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(3), bounds[3], context, localeStr, true);
        canvas.drawText(times[3], centerX - lowerDateWidth / 2.0f, upperDateY + dividerSpace + minuteGap + lowerDateHeight, paint);

        // am/pm is drawn only in 12-hour mode, right-aligned one hour-gap inside the hour's right
        // edge and hanging from the minute row's top.
        if (!this.use24Hour) {

          ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(4), bounds[4], context, localeStr, true);
          canvas.drawText(times[4], hourRight - hourGap - amPmWidth, minuteTop + amPmHeight, paint);

        }

        if (this.showSeconds) {

          ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(5), bounds[5], context, localeStr, true);
          // Seconds share the hour's baseline at the left of the right column.
          canvas.drawText(times[5], centerLeft, y, paint);

        }

        if (border.enabled) {

          ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, border);

        }

        break;

      }

      // Layout 9: hour over minutes, centred, with an optional divider between them, and a side
      // element on each side of each row.
      case 9: {
        Bitmap bitmap2 = bitmap;
        Rect previousFrame = LayoutNineRects.frame;

        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Rect[] bounds = new Rect[6];

        bounds[0] = new Rect(0, 0, 0, 0);
        bounds[1] = new Rect(0, 0, 0, 0);
        bounds[2] = new Rect(0, 0, 0, 0);
        bounds[3] = new Rect(0, 0, 0, 0);
        bounds[4] = new Rect(0, 0, 0, 0);
        bounds[5] = new Rect(0, 0, 0, 0);

        // Needs six elements; fewer leaves the switch with nothing drawn.
        if (elements.size() < 6) break;

        String[] times = new String[6];
        Date d = new Date();

        for (int i = 0; i < 6; i++) {

          TextStyleSpec el = (TextStyleSpec) elements.get(i);
          ClockDrawUtils.drawElement(paint, el, bounds[i], context, localeStr, false);

          // Element 4 is hidden only in 24-hour mode with seconds off; in 12-hour mode it shows
          // am/pm.
          if (i == 4 && this.use24Hour) {

            if (!this.showSeconds) {

              paint.setTextSize(0);
              paint.setLetterSpacing(0);

            }

          }

          String format2;

          if (i == 0) {

            format2 = this.use24Hour ? "HH" : "hh";

          } else if (i == 1) {

            format2 = "mm";

          } else if (i == 4) {

            // In 24-hour mode the hour's right slot shows seconds; in 12-hour mode it shows am/pm.
            // Elements 2, 3 and 5 use their own formats.
            format2 = this.use24Hour ? ":ss" : "aaa";

          } else {

            format2 = el.name;

          }

          String timeString = DateTextFormatter.format(format2, d, this.locale).toUpperCase(Locale.ENGLISH);

          times[i] = timeString;

          // Fixed ":00" sample, as in layout 8, only when that slot holds seconds.
          if (i == 4 && this.showSeconds && this.use24Hour) {

            paint.getTextBounds(":00", 0, 3, bounds[i]);

          } else {

            paint.getTextBounds(timeString, 0, timeString.length(), bounds[i]);

          }

        }

        float hourWidth = bounds[0].width();
        float minuteWidth = bounds[1].width();
        float hourLeftWidth = bounds[2].width();
        float minuteLeftWidth = bounds[3].width();
        float hourRightWidth = bounds[4].width();
        float minuteRightWidth = bounds[5].width();
        float hourHeight = bounds[0].height();
        float minuteHeight = bounds[1].height();
        float minuteLeftHeight = bounds[3].height();
        float minuteRightHeight = bounds[5].height();

        // Both gaps scale with the hour: hour height 200 gives a 50-pixel row gap and a 40-pixel
        // side gap.
        float gap = 0.25f * hourHeight;
        float sideGap = 0.2f * hourHeight;
        float dividerSpace = 0.0f;

        if (div.enabled) {

          dividerSpace = div.thickness + gap;

        }

        // The wider of the two rows sets the block width; each row is centred on centerX, so side
        // elements may hang past the narrower row.
        float totalWidth = Math.max(hourLeftWidth + sideGap + hourWidth + sideGap + hourRightWidth, minuteLeftWidth + sideGap + minuteWidth + sideGap + minuteRightWidth);
        float totalHeight = hourHeight + gap + dividerSpace + minuteHeight;

        Rect clockFrame = LayoutNineRects.frame;
        ClockDrawUtils.layoutBounds(clockFrame, totalWidth, totalHeight, this, canvas, paint);

        LayoutNineRects.frame = clockFrame;
        this.drawWidth = clockFrame.width();
        this.drawHeight = LayoutNineRects.frame.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        float left = (1024.0f - totalWidth) / 2.0f;
        float centerX = totalWidth / 2.0f + left;

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), bounds[0], context, localeStr, true);

        float halfHour = hourWidth / 2.0f;
        float hourX = centerX - halfHour;
        float hourY = hourHeight + (1024.0f - totalHeight) / 2.0f;

        canvas.drawText(times[0], hourX, hourY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(1), bounds[1], context, localeStr, true);

        float halfMinute = minuteWidth / 2.0f;
        float minuteX = centerX - halfMinute;
        float dividerTop = hourY + gap;
        float minuteTop = dividerTop + dividerSpace;

        canvas.drawText(times[1], minuteX, minuteTop + minuteHeight, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(2), bounds[2], context, localeStr, true);
        // Left-side elements are right-aligned one side gap before their row's digits.
        canvas.drawText(times[2], hourX - sideGap - hourLeftWidth, hourY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(3), bounds[3], context, localeStr, true);
        canvas.drawText(times[3], minuteX - sideGap - minuteLeftWidth, minuteTop + minuteLeftHeight, paint);

        // Matches the hiding rule in the measuring loop: element 4 is drawn when it holds am/pm or
        // seconds.
        if (!this.use24Hour || this.showSeconds) {

          ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(4), bounds[4], context, localeStr, true);
          // Right-side elements begin one and a third side gaps past the right edge of their row's
          // digits.
          canvas.drawText(times[4], sideGap / 3.0f + (centerX + halfHour + sideGap), hourY, paint);

        }

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(5), bounds[5], context, localeStr, true);
        canvas.drawText(times[5], sideGap / 3.0f + (centerX + halfMinute + sideGap), gap + dividerSpace + minuteRightHeight + hourY, paint);

        if (div.enabled) {

          int intColor = Color.WHITE;

          try {

            intColor = Color.parseColor(div.color);

          } catch (Exception e) {
          }

          paint.setColor(intColor);

          float padding = div.padding;
          float thickness = div.thickness;

          // The bar spans the full block width plus half a side gap, inset by padding on each end,
          // starting one gap below the hour baseline.
          canvas.drawRoundRect(left + padding, dividerTop, sideGap / 2.0f + (left + totalWidth) - padding, thickness * 2.0f + dividerTop, thickness, thickness, paint);

        }

        if (border.enabled) {

          ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, border);

        }

        break;

      }

      // Layout 10: a status line and seconds across the top, hour and minutes centred, two rows of
      // left/right pairs below, and optional vertical bars at both sides.
      case 10: {
        Bitmap bitmap2 = bitmap;
        Rect previousFrame = LayoutTenRects.frame;

        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Rect[] bounds = new Rect[8];

        bounds[0] = new Rect(0, 0, 0, 0);
        bounds[1] = new Rect(0, 0, 0, 0);
        bounds[2] = new Rect(0, 0, 0, 0);
        bounds[3] = new Rect(0, 0, 0, 0);
        bounds[4] = new Rect(0, 0, 0, 0);
        bounds[5] = new Rect(0, 0, 0, 0);
        bounds[6] = new Rect(0, 0, 0, 0);
        bounds[7] = new Rect(0, 0, 0, 0);

        // Needs eight elements; fewer leaves the switch with nothing drawn.
        if (elements.size() < 8) break;

        String[] times = new String[8];
        Date d = new Date();

        for (int i = 0; i < 8; i++) {

          TextStyleSpec el = (TextStyleSpec) elements.get(i);
          ClockDrawUtils.drawElement(paint, el, bounds[i], context, localeStr, false);

          // Seconds (index 7) are zeroed when off, but still measured with ":00" below, so their
          // bounds are empty only because of the zero text size.
          if (i == 7) {

            if (!this.showSeconds) {

              paint.setTextSize(0);
              paint.setLetterSpacing(0);

            }

          }

          // Index meaning: 0 hour, 1 minutes, 7 seconds; 2–5 are the paired rows and 6 the status
          // line, all using their own formats.
          String format2 = ":ss";

          if (i == 0) {

            format2 = this.use24Hour ? "HH" : "hh";

          } else if (i == 1) {

            format2 = "mm";

          } else if (i != 7) {

            format2 = el.name;

          }

          String timeString = DateTextFormatter.format(format2, d, this.locale).toUpperCase(Locale.ENGLISH);

          times[i] = timeString;

          if (i == 7) {

            paint.getTextBounds(":00", 0, 3, bounds[i]);

          } else {

            paint.getTextBounds(timeString, 0, timeString.length(), bounds[i]);

          }

        }

        float hourText = bounds[0].width();
        float minuteText = bounds[1].width();
        float upperLeftText = bounds[2].width();
        float upperRightText = bounds[3].width();
        float lowerLeftText = bounds[4].width();
        float lowerRightText = bounds[5].width();
        float secondText = bounds[7].width();
        float hourHeight = bounds[0].height();
        float minuteHeight = bounds[1].height();
        float upperLeftHeight = bounds[2].height();
        float upperRightHeight = bounds[3].height();
        float lowerLeftHeight = bounds[4].height();
        float lowerRightHeight = bounds[5].height();
        float statusHeight = bounds[6].height();
        float secondHeight = bounds[7].height();
        // One spacing unit is a quarter of the hour height, e.g. 50 pixels for a 200-pixel hour.
        float separatorHeight = 0.25f * hourHeight;
        // Side space is two units plus the divider thickness, reserved whether or not the divider
        // is enabled; thickness 4 with the unit above gives 104.
        float dividerSpace = separatorHeight * 2.0f + div.thickness;
        // Width is the widest of hour, minutes and the two paired rows, plus side space on both
        // sides; continuing the example, 600 + 208 = 808.
        float totalWidth = Math.max(hourText, Math.max(minuteText, Math.max(upperLeftText + separatorHeight + upperRightText, lowerLeftText + separatorHeight + lowerRightText))) + dividerSpace * 2.0f;
        // The top line's height is the taller of status and seconds; then hour and minutes follow,
        // each with a spacing unit before and after.
        float topBlockHeight = Math.max(statusHeight, secondHeight) + separatorHeight + hourHeight + separatorHeight + minuteHeight + separatorHeight;
        float upperRowsHeight = Math.max(upperLeftHeight, upperRightHeight) + topBlockHeight + separatorHeight;
        float totalHeight = Math.max(lowerLeftHeight, lowerRightHeight) + upperRowsHeight;

        Rect clockFrame = LayoutTenRects.frame;
        ClockDrawUtils.layoutBounds(clockFrame, totalWidth, totalHeight, this, canvas, paint);

        LayoutTenRects.frame = clockFrame;
        this.drawWidth = clockFrame.width();
        this.drawHeight = LayoutTenRects.frame.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // The left bar is drawn before the text, at the block's left edge, 2 × thickness wide and
        // inset vertically by padding.
        if (div.enabled) {

          int intColor = Color.WHITE;

          try {

            intColor = Color.parseColor(div.color);

          } catch (Exception e) {
          }

          paint.setColor(intColor);

          float frameTop = (1024.0f - totalHeight) / 2.0f;
          float padding = div.padding;
          float frameLeft = (1024.0f - totalWidth) / 2.0f;
          float thickness = div.thickness;

          canvas.drawRoundRect(frameLeft, frameTop + padding, thickness * 2.0f + frameLeft, frameTop + totalHeight - padding, thickness, thickness, paint);

        }

        float left = (1024.0f - totalWidth) / 2.0f;
        // Text starts and ends one side space inside the block, leaving room for the bars.
        float contentLeft = left + dividerSpace;
        float right = left + totalWidth;
        float contentRight = right - dividerSpace;
        float centerX = totalWidth / 2.0f + left;

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(6), bounds[6], context, localeStr, true);

        float top = (1024.0f - totalHeight) / 2.0f;
        // The status and seconds line shares one baseline set by the taller of the two.
        float y = Math.max(statusHeight, secondHeight) + top;

        canvas.drawText(times[6], contentLeft, y, paint);

        if (this.showSeconds) {

          ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(7), bounds[7], context, localeStr, true);
          // Seconds are right-aligned to the content edge.
          canvas.drawText(times[7], contentRight - secondText, y, paint);

        }

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), bounds[0], context, localeStr, true);

        float hourY = y + separatorHeight + hourHeight;

        canvas.drawText(times[0], centerX - hourText / 2.0f, hourY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(1), bounds[1], context, localeStr, true);

        float minuteY = hourY + separatorHeight + minuteHeight;

        canvas.drawText(times[1], centerX - minuteText / 2.0f, minuteY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(2), bounds[2], context, localeStr, true);

        // Each paired row's baseline is placed by the taller of its two elements; left items are
        // left-aligned and right items right-aligned.
        float upperRowY = Math.max(upperLeftHeight, upperRightHeight) + (minuteY + separatorHeight);

        canvas.drawText(times[2], contentLeft, upperRowY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(3), bounds[3], context, localeStr, true);
        canvas.drawText(times[3], contentRight - upperRightText, upperRowY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(4), bounds[4], context, localeStr, true);

        float lowerRowY = upperRowY + separatorHeight + Math.max(lowerLeftHeight, lowerRightHeight);

        canvas.drawText(times[4], contentLeft, lowerRowY, paint);

        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(5), bounds[5], context, localeStr, true);
        canvas.drawText(times[5], contentRight - lowerRightText, lowerRowY, paint);

        if (div.enabled) {

          int intColor = Color.WHITE;

          try {

            intColor = Color.parseColor(div.color);

          } catch (Exception e) {
          }

          paint.setColor(intColor);

          float padding = div.padding;
          float thickness = div.thickness;
          float barWidth = thickness * 2.0f;
          // The right bar mirrors the left one, flush with the block's right edge.
          float barLeft = right - barWidth;

          canvas.drawRoundRect(barLeft, top + padding, barWidth + barLeft, top + totalHeight - padding, thickness, thickness, paint);

        }

        if (border.enabled) {

          ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, border);

        }

        break;

      }

      // Layout 11: hour and minute digits stacked one per line, then the suffix and three text
      // lines, all centred on one column.
      case 11: {
        Bitmap bm = bitmap;
        Rect previousFrame = LayoutElevenRects.frame;
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Rect[] bounds = new Rect[6];

        bounds[0] = new Rect(0, 0, 0, 0);
        bounds[1] = new Rect(0, 0, 0, 0);
        bounds[2] = new Rect(0, 0, 0, 0);
        bounds[3] = new Rect(0, 0, 0, 0);
        bounds[4] = new Rect(0, 0, 0, 0);
        bounds[5] = new Rect(0, 0, 0, 0);

        // Needs six elements; fewer leaves the switch with nothing drawn.
        if (elements.size() < 6) break;

        String[] times = new String[6];
        Date d = new Date();

        for (int i = 0; i < 6; i++) {

          TextStyleSpec el = (TextStyleSpec) elements.get(i);
          ClockDrawUtils.drawElement(paint, el, bounds[i], context, localeStr, false);

          // The suffix (index 2) is zeroed only in 24-hour mode with seconds off, which is the
          // case where nothing is shown there.
          if (i == 2) {

            if (!this.showSeconds && this.use24Hour) {

              paint.setTextSize(0);
              paint.setLetterSpacing(0);

            }

          }

          String timeString;

          // These strings are format patterns, formatted just below: element 2 is seconds in
          // 24-hour mode and am/pm in 12-hour mode, and elements 3–5 use their own formats.
          if (i == 0) {

            timeString = this.use24Hour ? "HH" : "hh";

          } else if (i == 1) {

            timeString = "mm";

          } else if (i == 2) {

            timeString = this.use24Hour ? ":ss" : "aaa";

          } else {

            timeString = el.name;

          }

          timeString = DateTextFormatter.format(timeString, d, this.locale).toUpperCase(Locale.ENGLISH);
          times[i] = timeString;

          // Hour and minute digits are stacked one per line, so a single digit is measured
          if (i <= 1) {

            paint.getTextBounds("0", 0, 1, bounds[i]);

          } else if (i == 2) {

            if (this.use24Hour && this.showSeconds) {

              paint.getTextBounds(":00", 0, 3, bounds[i]);

            } else {

              paint.getTextBounds(timeString, 0, timeString.length(), bounds[i]);

            }

          } else {

            paint.getTextBounds(timeString, 0, timeString.length(), bounds[i]);

          }

        }

        float hourWidth = bounds[0].width();
        float minuteWidth = bounds[1].width();
        float firstLineWidth = bounds[3].width();
        float secondLineWidth = bounds[4].width();
        float suffixWidth = bounds[2].width();

        float thirdLineWidth = bounds[5].width();
        float hourHeight = bounds[0].height();
        float minuteHeight = bounds[1].height();
        float firstLineHeight = bounds[3].height();
        float secondLineHeight = bounds[4].height();
        float suffixHeight = bounds[2].height();
        float thirdLineHeight = bounds[5].height();

        float gap = hourHeight * 0.25f;
        // Column width takes the hour digit, minute digit and element 4 widths; every line is
        // centred, so wider lines extend past it.
        float totalWidth = Math.max(hourWidth, Math.max(minuteWidth, secondLineWidth));
        float doubleGap = gap * 2.0f;
        // Height sums two hour digits, two minute digits, the suffix, the first two text lines and
        // the row gaps.
        float totalHeight = minuteHeight * 2.0f + (hourHeight * 2.0f + doubleGap + gap) + doubleGap + gap + suffixHeight + gap + firstLineHeight + gap + secondLineHeight;
        // centerX reduces to 512, the bitmap's horizontal centre, for any totalWidth.
        float centerX = totalWidth / 2.0f + (1024.0f - totalWidth) / 2.0f;

        Rect clockFrame = LayoutElevenRects.frame;
        ClockDrawUtils.layoutBounds(clockFrame, totalWidth, totalHeight, this, canvas, paint);

        LayoutElevenRects.frame = clockFrame;
        this.drawWidth = clockFrame.width();
        this.drawHeight = LayoutElevenRects.frame.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        TextStyleSpec hourStyle = (TextStyleSpec) elements.get(0);

        ClockDrawUtils.drawElement(paint, hourStyle, bounds[0], context, localeStr, true);

        // Each digit is centred on its own measured width; the hour and minute strings must have
        // at least two characters, or charAt throws.
        float x = centerX - (paint.measureText(String.valueOf(times[0].charAt(0))) / 2.0f);
        float y = (1024.0f - totalHeight) / 2.0f + hourHeight;

        canvas.drawText(String.valueOf(times[0].charAt(0)), x, y, paint);

        x = centerX - (paint.measureText(String.valueOf(times[0].charAt(1))) / 2.0f);

        // Every later row moves the baseline down by one gap plus that row's height.
        y += gap;
        y += hourHeight;

        canvas.drawText(String.valueOf(times[0].charAt(1)), x, y, paint);

        TextStyleSpec minuteStyle = (TextStyleSpec) elements.get(1);
        ClockDrawUtils.drawElement(paint, minuteStyle, bounds[1], context, localeStr, true);

        x = centerX - (paint.measureText(String.valueOf(times[1].charAt(0))) / 2.0f);
        y += gap;
        y += minuteHeight;

        canvas.drawText(String.valueOf(times[1].charAt(0)), x, y, paint);

        x = centerX - (paint.measureText(String.valueOf(times[1].charAt(1))) / 2.0f);
        y += gap;
        y += minuteHeight;

        canvas.drawText(String.valueOf(times[1].charAt(1)), x, y, paint);

        TextStyleSpec secondStyle = (TextStyleSpec) elements.get(2);
        ClockDrawUtils.drawElement(paint, secondStyle, bounds[2], context, localeStr, true);

        // When the suffix is hidden, y is not advanced, so the following lines move up into its
        // place.
        if (!this.showSeconds && this.use24Hour) {

          paint.setTextSize(0);
          paint.setLetterSpacing(0);

        } else {

          x = centerX - (suffixWidth / 2.0f);
          y += gap;
          y += suffixHeight;

          canvas.drawText(times[2], x, y, paint);

        }

        secondStyle = (TextStyleSpec) elements.get(3);
        ClockDrawUtils.drawElement(paint, secondStyle, bounds[3], context, localeStr, true);

        x = centerX - (firstLineWidth / 2.0f);
        y += gap;
        y += firstLineHeight;

        canvas.drawText(times[3], x, y, paint);

        secondStyle = (TextStyleSpec) elements.get(4);
        ClockDrawUtils.drawElement(paint, secondStyle, bounds[4], context, localeStr, true);

        x = centerX - (secondLineWidth / 2.0f);
        y += gap;
        y += secondLineHeight;

        canvas.drawText(times[4], x, y, paint);

        secondStyle = (TextStyleSpec) elements.get(5);
        ClockDrawUtils.drawElement(paint, secondStyle, bounds[5], context, localeStr, true);

        x = centerX - (thirdLineWidth / 2.0f);
        y += gap;
        y += thirdLineHeight;

        canvas.drawText(times[5], x, y, paint);

        if (border.enabled) {

          ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, border);

        }

        break;

      }

      // Default layout: time in the main size with am/pm and seconds beside it, plus an optional
      // date/weekday row, all in the default style.
      default: {
        Bitmap bm = bitmap;
        boolean previousColonVisible = LayoutDefaultRects.colonVisible;

        // Without a seconds display the colon blinks on every render
        if (!this.showSeconds) {

          LayoutDefaultRects.colonVisible ^= true;

        } else {

          LayoutDefaultRects.colonVisible = true;

        }

        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Unlike the numbered layouts, all text here uses defaults for font, spacing, sizes and
        // colour; elements is not read.
        paint.setTypeface(ClockDrawUtils.loadTypeface(context, localeStr, defaults.fontFamily));
        paint.setLetterSpacing(defaults.letterSpacing);

        Date d = new Date();
        String time;

        if (this.use24Hour) {

          time = LayoutDefaultRects.colonVisible ? "HH:mm" : "HH mm";

        } else {

          time = LayoutDefaultRects.colonVisible ? "hh:mm" : "hh mm";

        }

        // The time string keeps its case; am/pm, date and weekday are upper-cased with the English
        // locale.
        time = DateTextFormatter.format(time, d, this.locale);

        String amPm = DateTextFormatter.format("aaa", d, this.locale).toUpperCase(Locale.ENGLISH);
        String date = DateTextFormatter.format(this.datePattern, d, this.locale).toUpperCase(Locale.ENGLISH);
        String weekday = DateTextFormatter.format("EEE", d, this.locale).toUpperCase(Locale.ENGLISH);
        String seconds = ":" + DateTextFormatter.format("ss", d, this.locale);

        // Time is measured at the main size and the other parts at smallTextSize; each size is set
        // again before its text is drawn.
        float timeSize = defaults.textSize;

        paint.setTextSize(timeSize);

        Rect timeBounds = new Rect();
        paint.getTextBounds(time, 0, time.length(), timeBounds);

        float smallSize = defaults.smallTextSize;

        paint.setTextSize(smallSize);

        Rect amPmBounds = new Rect();
        paint.getTextBounds(amPm, 0, amPm.length(), amPmBounds);

        Rect dateBounds = new Rect();
        paint.getTextBounds(date, 0, date.length(), dateBounds);

        Rect weekdayBounds = new Rect();
        paint.getTextBounds(weekday, 0, weekday.length(), weekdayBounds);

        Rect secondBounds = new Rect();
        paint.getTextBounds(seconds, 0, seconds.length(), secondBounds);

        // Width leaves room for one am/pm width on each side's worth: time 600 wide with am/pm 60
        // gives 720, so x starts at 152.
        float totalWidth = amPmBounds.width() * 2 + timeBounds.width();
        // Height reserves two date heights beside the time, whether or not the date is shown.
        float totalHeight = dateBounds.height() * 2 + timeBounds.height();

        Rect clockFrame = LayoutDefaultRects.frame;
        ClockDrawUtils.layoutBounds(clockFrame, totalWidth, totalHeight, this, canvas, paint);

        LayoutDefaultRects.frame = clockFrame;
        this.drawWidth = clockFrame.width();
        this.drawHeight = LayoutDefaultRects.frame.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        int intColor = Color.WHITE;

        try {

          intColor = Color.parseColor(defaults.color);

        } catch (Exception e) {
        }

        paint.setColor(intColor);
        paint.setTextSize(timeSize);

        // With dayPosition "top", the time row and its side parts shift down by two date heights
        // and the date row takes the upper band.
        boolean top = "top".equals(this.dayPosition);
        boolean left = "left".equals(this.datePlacement);
        float x = (1024.0f - totalWidth) / 2.0f;
        float y = (1024.0f - totalHeight) / 2.0f;
        float timeY = timeBounds.height() + y;

        // The time is left-aligned at the block's left edge.
        canvas.drawText(time, x, top ? timeY + dateBounds.height() * 2 : timeY, paint);
        paint.setTextSize(smallSize);

        if (!this.use24Hour) {

          // am/pm is right-aligned to the block edge and hangs from the top of the time row.
          float amPmX = x + totalWidth - amPmBounds.width();
          float amPmY = amPmBounds.height() + y;

          canvas.drawText(amPm, amPmX, top ? amPmY + dateBounds.height() * 2 : amPmY, paint);

        }

        if (this.showDate) {

          // With "left" the date starts at the block's left edge and the weekday is right-aligned
          // to the time's right edge; otherwise the two swap sides.
          float dateX = left ? x : timeBounds.width() + x - dateBounds.width();
          float dateY;

          if (top) {

            dateY = dateBounds.height() + y;

          } else {

            dateY = timeBounds.height() + y + dateBounds.height() * 2;

          }

          canvas.drawText(date, dateX, dateY, paint);
          canvas.drawText(weekday, left ? timeBounds.width() + x - weekdayBounds.width() : x, dateY, paint);

        }

        if (this.showSeconds) {

          // Seconds are right-aligned like am/pm but sit on the time's baseline, so in 12-hour
          // mode the two stack at the right edge.
          float secondsX = x + totalWidth - secondBounds.width();
          float secondsY = y + timeBounds.height();

          canvas.drawText(seconds, secondsX, top ? secondsY + dateBounds.height() * 2 : secondsY, paint);

        }

        if (border.enabled) {

          ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, border);

        }

        break;

      }

    }

    // The shadow runs for every layout branch, including one that drew nothing, and is rebuilt
    // from the finished clock bitmap.
    ShadowSettings s = this.shadowSettings;

    if (s.enabled) {

      // The shadow is a 512×512 unfiltered downscale of the 1024×1024 face, then blurred by
      // blurRadius; blur() returns the bitmap that replaces shadowBitmap.
      this.shadowBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false);

      GaussianBlur blur = GaussianBlur.create();

      blur.bitmap = this.shadowBitmap;
      blur.setRadius(s.blurRadius);
      this.shadowBitmap = blur.blur();

    }

    // Tells drawTextures to push the new clock and shadow bitmaps on its next call that does not
    // skip uploads.
    this.texturesDirty = true;

  }

}

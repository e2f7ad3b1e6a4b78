package unnamed;

/** Image behind a text clock ("background" in the config); posX/posY 0.5 is centred. */
public final class BackgroundStyle {
    public String file = "";
    public float size = 0.5f;
    public float posX = 0.5f;
    public float posY = 0.5f;
}

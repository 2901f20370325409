package com.obtaro.resources;

import com.obtaro.common.Const;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Holds every texture region the scenes draw from. All fields stay null until
 * createAllTextureRegions runs, so a getter called before that returns null.
 */
public class GraphicsManager {
	
	/**
	 * Single-image assets are held as ITextureRegion and tiled assets as ITiledTextureRegion, and
	 * each setter accepts only its field's type.
	 */
	private ITextureRegion textureRegionBackground;
	private ITiledTextureRegion textureRegionFirstModeButton;
	private ITiledTextureRegion textureRegionSecondModeButton;
	private ITiledTextureRegion textureRegionInstructionButton;
	private ITiledTextureRegion textureRegionBackButton;
	private ITiledTextureRegion tiledTextureRegionSoundButton;
	private ITiledTextureRegion tiledTextureRegionMusicButton;
	private ITextureRegion textureRegionInstructionDialog;
	private ITextureRegion textureRegionSplash;
	private ITiledTextureRegion textureRegionResetPuzzle;
	private ITiledTextureRegion textureRegionNextLevelPuzzle;
	private ITextureRegion textureRegionSelectLevelGame;
	private ITextureRegion textureRegionSelectPicture;
	private ITiledTextureRegion textureRegionCamera;
	private ITiledTextureRegion textureRegionGallery;
	private ITextureRegion textureRegionLarge;
	private ITextureRegion textureRegionLogo;
	private ITiledTextureRegion tiledTextureRegionMoregame;
	private ITiledTextureRegion tiledTextureRegionVote;
	private ITextureRegion textureRegionDialogLevelPuzzle;
	private ITextureRegion textureRegionTextLevelPuzzle;
	private ITextureRegion textureRegionSquare;
	private ITiledTextureRegion[] textureRegionsDifficulty;
	private ITextureRegion[] textureRegionsCatolog;
	private ITiledTextureRegion textureRegionGridView;
	private ITiledTextureRegion tiledTextureRegionSetting;
	private ITextureRegion textureRegionTrick;
	private ITextureRegion textureRegionBlackBg;
	private ITextureRegion textureRegionAlphaText;

	
	/**
	 * Loads each asset through GraphicsFactory and stores the result through its setter. Calling
	 * it again overwrites every field with whatever GraphicsFactory returns on that call.
	 */
	public void createAllTextureRegions() {
		setTextureRegionBackground(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/bg.png"));
		setTextureRegionLarge(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/board.png"));
		// Every tiled button here gets the same 1, 2 tiling arguments, so a replacement button
		// image must keep the layout that GraphicsFactory slices with those values.
		setTextureRegionFirstModeButton(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_first_mode.png", 1, 2));
		setTextureRegionSecondModeButton(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_second_mode.png", 1, 2));
		setTextureRegionInstructionButton(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_instruction.png", 1, 2));
		setTextureRegionBackButton(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_back.png", 1, 2));
		setTiledTextureRegionMusicButton(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_music.png", 1, 2));
		setTiledTextureRegionSoundButton(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_sound.png", 1, 2));
		setTextureRegionInstructionDialog(GraphicsFactory.createTextureRegionFromAsset("gfx/dialogs/instruction_dialog.png"));
		setTextureRegionSplash(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/splash.png"));
		setTextureRegionResetPuzzle(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_reset.png", 1, 2));
		setTextureRegionNextLevelPuzzle(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btnnext.png", 1, 2));
		setTextureRegionDialogLevelPuzzle(GraphicsFactory.createTextureRegionFromAsset("gfx/dialogs/dialog.png"));
		setTextureRegionTextLevelPuzzle(GraphicsFactory.createTextureRegionFromAsset("gfx/texts/titleWin.png"));
		setTextureRegionSelectPicture(GraphicsFactory.createTextureRegionFromAsset("gfx/texts/select_picture.png"));
		setTextureRegionSelectLevelGame(GraphicsFactory.createTextureRegionFromAsset("gfx/texts/select_level.png"));
		setTextureRegionCamera(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_camera.png", 1, 2));
		setTextureRegionGallery(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_gallery.png", 1, 2));
		setTextureRegionGridView(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_gridview.png", 1, 2));
		setTiledTextureRegionSetting(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_setting.png", 1, 2));
		setTextureRegionLogo(GraphicsFactory.createTextureRegionFromAsset("gfx/texts/logo.png"));
		setTextureRegionSquare(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/square.png"));
		setTiledTextureRegionMoregame(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_moregame.png", 1, 2));
		setTiledTextureRegionVote(GraphicsFactory.createTiledTextureRegionFromAsset("gfx/buttons/btn_vote.png", 1, 2));
		// Unlike the other paths, this one has no .png extension and takes an extra argument, 3.
		// The call returns an array, which becomes the difficulty regions.
		setTextureRegionsDifficulty(GraphicsFactory.createTiledTextureRegions("gfx/buttons/btn_level_0", 1, 2, 3));
		// The catalog array is built from Const.Category instead of a path written here, so its
		// entries follow that constant.
		setTextureRegionsCatolog(GraphicsFactory.createTextureRegionsFromAsset(Const.Category));
		setTextureRegionTrick(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/trick.png"));
		setTextureRegionBlackBg(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/black_bg.png"));
		setTextureRegionAlphaText(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/alphaText.png"));
	}

	public ITextureRegion getTextureRegionBlackBg() {
		return textureRegionBlackBg;
	}

	public void setTextureRegionBlackBg(ITextureRegion textureRegionBlackBg) {
		this.textureRegionBlackBg = textureRegionBlackBg;
	}

	public ITextureRegion getTextureRegionTrick() {
		return textureRegionTrick;
	}

	public void setTextureRegionTrick(ITextureRegion textureRegionTrick) {
		this.textureRegionTrick = textureRegionTrick;
	}

	public ITextureRegion getTextureRegionBackground() {
		return textureRegionBackground;
	}

	public void setTextureRegionBackground(ITextureRegion textureRegionBackground) {
		this.textureRegionBackground = textureRegionBackground;
	}

	public ITiledTextureRegion getTextureRegionFirstModeButton() {
		return textureRegionFirstModeButton;
	}

	public void setTextureRegionFirstModeButton(
			ITiledTextureRegion textureRegionFirstModeButton) {
		this.textureRegionFirstModeButton = textureRegionFirstModeButton;
	}

	public ITiledTextureRegion getTextureRegionSecondModeButton() {
		return textureRegionSecondModeButton;
	}

	public void setTextureRegionSecondModeButton(
			ITiledTextureRegion textureRegionSecondModeButton) {
		this.textureRegionSecondModeButton = textureRegionSecondModeButton;
	}

	public ITiledTextureRegion getTextureRegionInstructionButton() {
		return textureRegionInstructionButton;
	}

	public void setTextureRegionInstructionButton(
			ITiledTextureRegion textureRegionInstructionButton) {
		this.textureRegionInstructionButton = textureRegionInstructionButton;
	}

	public ITiledTextureRegion getTextureRegionBackButton() {
		return textureRegionBackButton;
	}

	public void setTextureRegionBackButton(
			ITiledTextureRegion textureRegionBackButton) {
		this.textureRegionBackButton = textureRegionBackButton;
	}

	public ITiledTextureRegion getTiledTextureRegionSoundButton() {
		return tiledTextureRegionSoundButton;
	}

	public void setTiledTextureRegionSoundButton(
			ITiledTextureRegion tiledTextureRegionSoundButton) {
		this.tiledTextureRegionSoundButton = tiledTextureRegionSoundButton;
	}

	public ITiledTextureRegion getTiledTextureRegionMusicButton() {
		return tiledTextureRegionMusicButton;
	}

	public void setTiledTextureRegionMusicButton(
			ITiledTextureRegion tiledTextureRegionMusicButton) {
		this.tiledTextureRegionMusicButton = tiledTextureRegionMusicButton;
	}

	public ITiledTextureRegion getTiledTextureRegionSetting() {
		return tiledTextureRegionSetting;
	}

	public void setTiledTextureRegionSetting(
			ITiledTextureRegion tiledTextureRegionSetting) {
		this.tiledTextureRegionSetting = tiledTextureRegionSetting;
	}

	public ITextureRegion getTextureRegionInstructionDialog() {
		return textureRegionInstructionDialog;
	}

	public void setTextureRegionInstructionDialog(
			ITextureRegion textureRegionInstructionDialog) {
		this.textureRegionInstructionDialog = textureRegionInstructionDialog;
	}

	public ITextureRegion getTextureRegionSplash() {
		return textureRegionSplash;
	}

	public void setTextureRegionSplash(ITextureRegion textureRegionSplash) {
		this.textureRegionSplash = textureRegionSplash;
	}

	public ITiledTextureRegion getTextureRegionResetPuzzle() {
		return textureRegionResetPuzzle;
	}

	public void setTextureRegionResetPuzzle(
			ITiledTextureRegion textureRegionResetPuzzle) {
		this.textureRegionResetPuzzle = textureRegionResetPuzzle;
	}

	public ITiledTextureRegion getTextureRegionNextLevelPuzzle() {
		return textureRegionNextLevelPuzzle;
	}

	public void setTextureRegionNextLevelPuzzle(
			ITiledTextureRegion textureRegionNextLevelPuzzle) {
		this.textureRegionNextLevelPuzzle = textureRegionNextLevelPuzzle;
	}

	public ITextureRegion getTextureRegionSelectLevelGame() {
		return textureRegionSelectLevelGame;
	}

	public void setTextureRegionSelectLevelGame(
			ITextureRegion textureRegionSelectLevelGame) {
		this.textureRegionSelectLevelGame = textureRegionSelectLevelGame;
	}

	public ITextureRegion getTextureRegionSelectPicture() {
		return textureRegionSelectPicture;
	}

	public void setTextureRegionSelectPicture(
			ITextureRegion textureRegionSelectPicture) {
		this.textureRegionSelectPicture = textureRegionSelectPicture;
	}

	public ITiledTextureRegion getTextureRegionCamera() {
		return textureRegionCamera;
	}

	public void setTextureRegionCamera(ITiledTextureRegion textureRegionCamera) {
		this.textureRegionCamera = textureRegionCamera;
	}

	public ITiledTextureRegion getTextureRegionGridView() {
		return textureRegionGridView;
	}

	public void setTextureRegionGridView(ITiledTextureRegion textureRegionGridView) {
		this.textureRegionGridView = textureRegionGridView;
	}

	public ITiledTextureRegion getTextureRegionGallery() {
		return textureRegionGallery;
	}

	public void setTextureRegionGallery(ITiledTextureRegion textureRegionGallery) {
		this.textureRegionGallery = textureRegionGallery;
	}

	public ITextureRegion getTextureRegionLarge() {
		return textureRegionLarge;
	}

	public void setTextureRegionLarge(ITextureRegion textureRegionLarge) {
		this.textureRegionLarge = textureRegionLarge;
	}

	public ITextureRegion getTextureRegionLogo() {
		return textureRegionLogo;
	}

	public void setTextureRegionLogo(ITextureRegion textureRegionLogo) {
		this.textureRegionLogo = textureRegionLogo;
	}

	public ITiledTextureRegion getTiledTextureRegionMoregame() {
		return tiledTextureRegionMoregame;
	}

	public void setTiledTextureRegionMoregame(
			ITiledTextureRegion tiledTextureRegionMoregame) {
		this.tiledTextureRegionMoregame = tiledTextureRegionMoregame;
	}

	public ITiledTextureRegion getTiledTextureRegionVote() {
		return tiledTextureRegionVote;
	}

	public void setTiledTextureRegionVote(ITiledTextureRegion tiledTextureRegionVote) {
		this.tiledTextureRegionVote = tiledTextureRegionVote;
	}

	public ITextureRegion getTextureRegionDialogLevelPuzzle() {
		return textureRegionDialogLevelPuzzle;
	}

	public void setTextureRegionDialogLevelPuzzle(
			ITextureRegion textureRegionDialogLevelPuzzle) {
		this.textureRegionDialogLevelPuzzle = textureRegionDialogLevelPuzzle;
	}

	public ITextureRegion getTextureRegionTextLevelPuzzle() {
		return textureRegionTextLevelPuzzle;
	}

	public void setTextureRegionTextLevelPuzzle(
			ITextureRegion textureRegionTextLevelPuzzle) {
		this.textureRegionTextLevelPuzzle = textureRegionTextLevelPuzzle;
	}

	public ITextureRegion getTextureRegionSquare() {
		return textureRegionSquare;
	}

	public void setTextureRegionSquare(ITextureRegion textureRegionSquare) {
		this.textureRegionSquare = textureRegionSquare;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that writes into it changes what
	 * every later caller gets.
	 */
	public ITiledTextureRegion[] getTextureRegionsDifficulty() {
		return textureRegionsDifficulty;
	}

	/**
	 * Keeps the caller's array reference without copying, so later writes by that caller show up
	 * here too.
	 */
	public void setTextureRegionsDifficulty(
			ITiledTextureRegion[] textureRegionsDifficulty) {
		this.textureRegionsDifficulty = textureRegionsDifficulty;
	}

	/**
	 * Returns the stored array itself, not a copy, so writes into it are seen by every later
	 * caller.
	 */
	public ITextureRegion[] getTextureRegionsCatolog() {
		return textureRegionsCatolog;
	}

	/**
	 * Keeps the caller's array reference without copying.
	 */
	public void setTextureRegionsCatolog(ITextureRegion[] textureRegionsCatolog) {
		this.textureRegionsCatolog = textureRegionsCatolog;
	}

	public ITextureRegion getTextureRegionAlphaText() {
		return textureRegionAlphaText;
	}

	public void setTextureRegionAlphaText(ITextureRegion textureRegionAlphaText) {
		this.textureRegionAlphaText = textureRegionAlphaText;
	}
}

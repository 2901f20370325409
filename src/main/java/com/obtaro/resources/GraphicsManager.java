/*
 * Holds the texture regions used across the game's screens, created in one pass by
 * createAllTextureRegions through GraphicsFactory and then read through getters. Every field
 * starts null, so getters must not be relied on before that call. The setters only replace the
 * stored reference, so a caller can swap one region without reloading the rest. Most interactive
 * images are loaded as tiled regions with the same 1, 2 arguments, while backgrounds, dialogs and
 * text images are single regions, and the difficulty and category images come back as arrays.
 */
package com.obtaro.resources;

import com.obtaro.common.Const;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class GraphicsManager {
	
	/**
	 * Single-image assets are typed ITextureRegion and multi-tile assets ITiledTextureRegion. Each
	 * field stays null until createAllTextureRegions or its own setter assigns it.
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
	/**
	 * Both arrays are assigned whole by createAllTextureRegions. Their length comes from
	 * GraphicsFactory, so callers should index them within the returned length rather than assume
	 * a fixed count.
	 */
	private ITiledTextureRegion[] textureRegionsDifficulty;
	private ITextureRegion[] textureRegionsCatolog;
	private ITiledTextureRegion textureRegionGridView;
	private ITiledTextureRegion tiledTextureRegionSetting;
	private ITextureRegion textureRegionTrick;
	private ITextureRegion textureRegionBlackBg;
	private ITextureRegion textureRegionAlphaText;

	
	/**
	 * Creates each region in turn and stores it through its setter, so every field is set once
	 * this returns normally. Calling it again assigns whatever the factory returns to every field
	 * again, including any region that a setter had replaced. If a factory call throws, the fields
	 * after it in this order keep their previous values.
	 */
	public void createAllTextureRegions() {
		setTextureRegionBackground(GraphicsFactory.createTextureRegionFromAsset(Const.BACKGROUND));
		setTextureRegionLarge(GraphicsFactory.createTextureRegionFromAsset(Const.LARGE));
		// Every tiled region in this method passes the arguments 1 and 2 to the factory, which
		// decides how the image is split into tiles. An image whose tile layout differs needs its
		// own numbers here rather than a copy of this line.
		setTextureRegionFirstModeButton(GraphicsFactory.createTiledTextureRegionFromAsset(Const.FIRST_MODE, 1, 2));
		setTextureRegionSecondModeButton(GraphicsFactory.createTiledTextureRegionFromAsset(Const.SECOND_MODE, 1, 2));
		setTextureRegionInstructionButton(GraphicsFactory.createTiledTextureRegionFromAsset(Const.INSTRUCTION, 1, 2));
		setTextureRegionBackButton(GraphicsFactory.createTiledTextureRegionFromAsset(Const.BACK, 1, 2));
		setTiledTextureRegionMusicButton(GraphicsFactory.createTiledTextureRegionFromAsset(Const.MUSIC, 1, 2));
		setTiledTextureRegionSoundButton(GraphicsFactory.createTiledTextureRegionFromAsset(Const.SOUND, 1, 2));
		setTextureRegionInstructionDialog(GraphicsFactory.createTextureRegionFromAsset(Const.INSTRUCTION_DIALOG));
		setTextureRegionSplash(GraphicsFactory.createTextureRegionFromAsset(Const.SPLASH));
		setTextureRegionResetPuzzle(GraphicsFactory.createTiledTextureRegionFromAsset(Const.RESET_PUZZLE, 1, 2));
		setTextureRegionNextLevelPuzzle(GraphicsFactory.createTiledTextureRegionFromAsset(Const.NEXT_LEVEL_PUZZLE, 1, 2));
		setTextureRegionDialogLevelPuzzle(GraphicsFactory.createTextureRegionFromAsset(Const.DIALOG_LEVEL_PUZZLE));
		setTextureRegionTextLevelPuzzle(GraphicsFactory.createTextureRegionFromAsset(Const.TEXT_NEXT_PUZZLE));
		setTextureRegionSelectPicture(GraphicsFactory.createTextureRegionFromAsset(Const.TEXT_SELECT_PICTURE));
		setTextureRegionSelectLevelGame(GraphicsFactory.createTextureRegionFromAsset(Const.TEXT_SELECT_LEVEL_GAME));
		setTextureRegionCamera(GraphicsFactory.createTiledTextureRegionFromAsset(Const.CAMERA, 1, 2));
		setTextureRegionGallery(GraphicsFactory.createTiledTextureRegionFromAsset(Const.GALLERY, 1, 2));
		setTextureRegionGridView(GraphicsFactory.createTiledTextureRegionFromAsset(Const.GRIDVIEW, 1, 2));
		setTiledTextureRegionSetting(GraphicsFactory.createTiledTextureRegionFromAsset(Const.SETTING, 1, 2));
		setTextureRegionLogo(GraphicsFactory.createTextureRegionFromAsset(Const.LOGO));
		setTextureRegionSquare(GraphicsFactory.createTextureRegionFromAsset(Const.SQUARE));
		setTiledTextureRegionMoregame(GraphicsFactory.createTiledTextureRegionFromAsset(Const.MORGAME, 1, 2));
		setTiledTextureRegionVote(GraphicsFactory.createTiledTextureRegionFromAsset(Const.VOTE, 1, 2));
		// Passes the name list from Const together with three numbers and stores the resulting
		// array of tiled regions as one field.
		setTextureRegionsDifficulty(GraphicsFactory.createTiledTextureRegions(Const.DIFFICULTY_NAME, 1, 2, 3));
		// The category images come back as an array of plain regions and are stored the same way.
		setTextureRegionsCatolog(GraphicsFactory.createTextureRegionsFromAsset(Const.Category));
		// These three asset paths are written inline instead of coming from Const, so moving or
		// renaming those files means editing the strings here.
		setTextureRegionTrick(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/trick.png"));
		setTextureRegionBlackBg(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/black_bg.png"));
		setTextureRegionAlphaText(GraphicsFactory.createTextureRegionFromAsset("gfx/backgrounds/alphaText.png"));
	}

	/**
	 * Like every getter in this class, returns null if neither createAllTextureRegions nor the
	 * matching setter has run.
	 */
	public ITextureRegion getTextureRegionBlackBg() {
		return textureRegionBlackBg;
	}

	/**
	 * Like the other setters, stores the reference exactly as given, with no null check, so the
	 * next getter call returns what was passed.
	 */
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

	/**
	 * Returns the tiled region itself, so a caller picks a tile index from the layout set by the
	 * 1, 2 arguments at load time.
	 */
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

	/**
	 * Sound and music regions are both tiled with the same 1, 2 arguments as the other buttons, so
	 * each can show more than one tile.
	 */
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
	 * Returns the stored array itself, not a copy, so a caller that writes into an element changes
	 * what every later caller of this getter sees.
	 */
	public ITiledTextureRegion[] getTextureRegionsDifficulty() {
		return textureRegionsDifficulty;
	}

	/**
	 * Keeps the given array reference, so changes the caller makes to that array afterwards show
	 * up through the getter. Passing null makes the getter return null.
	 */
	public void setTextureRegionsDifficulty(
			ITiledTextureRegion[] textureRegionsDifficulty) {
		this.textureRegionsDifficulty = textureRegionsDifficulty;
	}

	/**
	 * Same sharing as the difficulty array: the caller receives the live array held by this
	 * manager.
	 */
	public ITextureRegion[] getTextureRegionsCatolog() {
		return textureRegionsCatolog;
	}

	/**
	 * Replaces the whole category array at once; there is no way to swap a single element through
	 * this class.
	 */
	public void setTextureRegionsCatolog(ITextureRegion[] textureRegionsCatolog) {
		this.textureRegionsCatolog = textureRegionsCatolog;
	}

	/**
	 * Assigned from an inline asset path in createAllTextureRegions, like the trick and black
	 * background regions.
	 */
	public ITextureRegion getTextureRegionAlphaText() {
		return textureRegionAlphaText;
	}

	public void setTextureRegionAlphaText(ITextureRegion textureRegionAlphaText) {
		this.textureRegionAlphaText = textureRegionAlphaText;
	}
}

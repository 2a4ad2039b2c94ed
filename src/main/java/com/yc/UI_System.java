/*
 * A system screen with two input levels: at level 0 it can hand off to sibling panels, and at
 * level 1 the player works inside its three-row menu. drawUI renders the menu list and, for the
 * selected row, either four editable settings (music, sound effects, auto-heal and auto-mana
 * thresholds) or a scrolling help text. doKey turns touch positions into key codes, updates the
 * shared display cursors (nOffsetY and the nOffsetX fields) and writes settings back and saves
 * them on each adjustment. drawUI fills HelpInfo and showLine, which doKey later relies on for
 * help scrolling, so a frame must be drawn before help scrolling is meaningful.
 */
package com.yc;

import sevn.android.api.lcdui.Graphics;

public class UI_System extends GameUI {

    /**
     * Created fresh for each save and released right after, so no storage object outlives a
     * keypress.
     */
    protected RMSMg Rms;
    /**
     * Index of the first help line shown; it is reset to 0 whenever the selection leaves the help
     * row.
     */
    int nOff = 0;
    /**
     * Number of help lines that fit the panel, recomputed every help frame and used as the scroll
     * limit in doKey.
     */
    int showLine;
    /**
     * Help text already wrapped to the panel width; it is rebuilt on each help frame.
     */
    String[] HelpInfo = {""};

    public UI_System(Games g) {
        super(g);
        disp = g.disp;

        // List height is the span between frame points 2 and 3, less 4 pixels of margin at each
        // end.
        int nh = getHeightOrWidth(nDrawClass, 2, nDrawClass, 3, true) - 4 * 2;
        nGoodsTotal = 3;
        // Row height splits that height over the three entries with a 26-pixel floor; e.g. nh = 60
        // gives 20, raised to 26, so 60 / 26 = 2 rows fit.
        nByteDataWH[2] = (byte) (nh / nGoodsTotal);
        if (nByteDataWH[2] < 26) {
            nByteDataWH[2] = 26;
        }
        // Visible row count is how many rows of that height fit, never more than the three
        // entries.
        nByteDataWH[1] = (byte) (nh / nByteDataWH[2]);
        if (nByteDataWH[1] > nGoodsTotal) {
            nByteDataWH[1] = (byte) nGoodsTotal;
        }


        // The nOffsetX fields are editing cursors copied from the stored settings; auto-drink
        // percents are kept as steps of ten, so 30% becomes cursor 3.
        nOff = 0;
        disp.nOffsetY = 0;
        disp.nOffsetX1 = disp.soundLevel;
        disp.nOffsetX5 = disp.soundEffectsLevel;
        disp.nOffsetX2 = game.AutoDrink[0] / 10;
        disp.nOffsetX3 = game.AutoDrink[1] / 10;
        // Selection is 1-based: 1 is settings, 2 is help, 3 is the remaining entry.
        nGoodsSelY = 1;
    }

    @Override
    void drawUI(Graphics g, int ns) {
        drawRole(g, nDrawClass, 0);

        short[] frame;

        // Frame points 2 and 3 bound the menu list; only the first point's coordinates are kept as
        // the origin.
        frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 2);
        short originX = frame[0];
        short originY = frame[1];

        frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 3);

        // 功能按钮列表
        int nRow = nByteDataWH[1];
        int pointerX = -1, pointerY = -1;

        int nLine = nRow;
        if (nLine > nRow) {
            nLine = nRow;
        }
        int iBase;

        // Scrolls the list so the selected row is the last visible one once it lies past the
        // window, e.g. 2 visible rows with selection 3 give base 1 and show entries 1 and 2.
        iBase = nGoodsSelY - 1 - nLine + 1;
        if (iBase < 0) {
            iBase = 0;
        }

        int by = originY + 8;
        int dh = nByteDataWH[2];
        for (int i = 0; i < nLine; i++) {
            int id = (i + iBase) % (nGoodsTotal);
            // Each row draws a button background, then its label frame (25 plus the entry index)
            // six pixels lower.
            this.disp.drawUI(g, this.disp.uiSTRole, (frame[0] + originX) / 2, by, 16, 12, null);
            this.disp.drawUI(g, this.disp.uiSTRole, (frame[0] + originX) / 2, by + 6, id + 25, -1, null);
            // The pointer position is remembered only for the selected row; when selection is 0 no
            // row matches and no pointer is drawn.
            if (id == nGoodsSelY - 1) {
                pointerX = (frame[0] + originX) / 2 + 25;
                pointerY = by + 10 + 2;
            }
            by += dh;
        }


        if ((pointerX != -1) && (pointerY != -1)) {
            if (nUILayer == 1) {
                // arrowOff cycles 1, 2, 3 as the status counter advances, making the pointer bob.
                int arrowOff = game.nGameStatus[0] / 2 % 3 + 1;
                this.disp.drawUI(g, this.disp.uiSTRole, pointerX + arrowOff, pointerY + arrowOff, 5, 2, null);
            }
        }

        // Frame points 4 and 5 bound the content panel; the clip is inset so text cannot spill
        // over its border.
        frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 4);
        originX = frame[0];
        originY = frame[1];

        frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 5);
        g.setClip(originX + 2, originY + 3, frame[0] - originX - 4, frame[1] - originY - 6);
        if (nUILayer == 1) {
            // Four rows 60 pixels apart: the label sits left of centre, the value right of centre,
            // with left and right arrows 22 pixels either side of the value.
            if (nGoodsSelY == 1) {
                int px = 60;
                int py = originY + 10;
                int iy = 0;
//音乐
                int arrowOff = disp.nTimer / 2 % 3 + 1;
                MainDisp.drawDString("音乐", (frame[0] + originX) / 2 - px - MainDisp.font.stringWidth("音乐") / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                String musicText;
                if (disp.nOffsetX1 == 0) {
                    musicText = "关";
                } else {
                    musicText = "开";
                }

                MainDisp.drawDString(musicText, (frame[0] + originX) / 2 + px - MainDisp.font.stringWidth(musicText) / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px - 22 - (((disp.nOffsetY == 0) ? arrowOff : 0)), py + iy + 12, 4, 0, null);
                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px + 22 + (((disp.nOffsetY == 0) ? arrowOff : 0)), py + iy + 12, 4, 1, null);

//音效
                py += 60;

                MainDisp.drawDString("音效", (frame[0] + originX) / 2 - px - MainDisp.font.stringWidth("音效") / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                String effectsText;
                if (disp.nOffsetX5 == 0) {
                    effectsText = "关";
                } else {
                    effectsText = "开";
                }

                MainDisp.drawDString(effectsText, (frame[0] + originX) / 2 + px - MainDisp.font.stringWidth(effectsText) / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px - 22 - (((disp.nOffsetY == 1) ? arrowOff : 0)), py + iy + 12, 4, 0, null);
                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px + 22 + (((disp.nOffsetY == 1) ? arrowOff : 0)), py + iy + 12, 4, 1, null);
//血
                py += 60;

                MainDisp.drawDString("自动补血", (frame[0] + originX) / 2 - px - MainDisp.font.stringWidth("自动补血") / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                // A threshold of 0 shows as 无, any other value as a percent such as 30%.
                String autoHPText = "" + game.AutoDrink[0] + "%";
                if (game.AutoDrink[0] == 0) {
                    autoHPText = "无";
                }

                MainDisp.drawDString(autoHPText, (frame[0] + originX) / 2 + px - MainDisp.font.stringWidth(autoHPText) / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px - 22 - (((disp.nOffsetY == 2) ? arrowOff : 0)), py + iy + 12, 4, 0, null);
                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px + 22 + (((disp.nOffsetY == 2) ? arrowOff : 0)), py + iy + 12, 4, 1, null);
//蓝
                py += 60;
                MainDisp.drawDString("自动补蓝", (frame[0] + originX) / 2 - px - MainDisp.font.stringWidth("自动补蓝") / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                String autoMPText = "" + game.AutoDrink[1] + "%";
                if (game.AutoDrink[1] == 0) {
                    autoMPText = "无";
                }

                MainDisp.drawDString(autoMPText, (frame[0] + originX) / 2 + px - MainDisp.font.stringWidth(autoMPText) / 2,
                        py + iy, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);

                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px - 22 - (((disp.nOffsetY == 3) ? arrowOff : 0)), py + iy + 12, 4, 0, null);
                this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + px + 22 + (((disp.nOffsetY == 3) ? arrowOff : 0)), py + iy + 12, 4, 1, null);
            }
            if (nGoodsSelY == 2) {

                // Wraps the help string to the panel width less 10 pixels.
                HelpInfo = disp.splitString( disp.strGameData[3], frame[0] - originX - 10, false,0,true);

                showLine = ((frame[1] - originY) / disp.nLineH);
                int nLines = (frame[1] - originY);
                // Starting offset centres the whole lines vertically; e.g. a 130-pixel panel with
                // 20-pixel lines shows 6 lines and starts 5 pixels down.
                int by2 = ((frame[1] - originY - disp.nLineH * showLine) / 2);
                // The loop bound is the panel height in pixels, far more than needed; the break on
                // the text end and the clip keep output within the text and panel.
                for (int i = 0; i < nLines; i++) {
                    int id2 = i + nOff;
                    if (id2 >= HelpInfo.length) {
                        break;
                    }
                    MainDisp.drawDString(HelpInfo[id2], originX + 5,
                            originY + by2, g, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                    by2 += disp.nLineH;
                }

                // The clip is lifted so the scroll arrows can be drawn below the panel.
                g.setClip(0, 0, MainDisp.decWidth, MainDisp.decHeight);
                if (nOff > 0) {
                    this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 - 25, frame[1] + 10, 4, 2, null);
                }
                // The down arrow shows while lines remain below the visible window.
                if (nOff < (HelpInfo.length - showLine)) {
                    this.disp.drawUI(g, this.disp.uiMenu, (frame[0] + originX) / 2 + 20, frame[1] + 10, 4, 3, null);
                }

            }
            
        }
        g.setClip(0, 0, MainDisp.decWidth, MainDisp.decHeight);
        frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 1);

        // Clears the redraw request; doKey sets it again after handling input.
        game.bUpdate = 0;

    }

    void doKey(int nKey, int ns, int nPoint) {
        disp.ClearPointerRect();
        // A nonzero nPoint is a touch, packed as x in the high 16 bits and y in the low 16, e.g.
        // (100 << 16) | 200 is x 100, y 200.
        if (nPoint != 0) //有屏幕触屏操作
        {
            game.disp.playSound(36);
            int px = (nPoint >> 16);
            int py = (nPoint & 0xFFFF);
            


            short[] frame;
            frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 0);
            short originX = frame[0];
            short originY = frame[1];

            frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 1);
            // Rect 0 (confirm, -6) sits at the bottom-left and rect 1 (back, 4) at the top-right
            // of the area bounded by frame points 0 and 1.
            disp.setPointerRect(0, originX, frame[1] - 40, 40, 40, -6);//确定按钮
            disp.setPointerRect(1, frame[0] - 50, originY, 50, 50, 4);//返回按钮
            nKey = disp.PointerArea(px, py);


                PointBar(px, py);

            
            if (nUILayer == 0) {
                // At level 0 a central 480 by 270 area also counts as confirm, so tapping the
                // panel enters it.
                disp.setPointerRect(2, MainDisp.decWidth / 2 - 480 / 2, MainDisp.decHeight / 2 - 220 / 2, 480, 270, -6);
                nKey = disp.PointerArea(px, py);
            } else {
                // hKey marks the touch as used by the menu list or as falling outside the content
                // panel, so content handling is skipped.
                boolean hKey = false;

                frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 2);
                originX = frame[0];
                originY = frame[1];

                frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 3);
                int nc;
                // Hit-tests the list as one column of rows in a 146-pixel strip; the 0-based row
                // is turned into the 1-based selection.
                nc = disp.getPointerNum(px, py, nByteDataWH[1], 1, (frame[0] + originX) / 2 - 73, originY + 4, 146, nByteDataWH[2], 0, 0);//设置菜单区
                if (nc != -1) {
                    nc++;
                }
                
                if (nc != -1) {
                    nGoodsSelY = (short) nc;
                    // Tapping the third entry acts as confirm straight away.
                    if (nGoodsSelY == 3) {
                        nKey = 12;
                    }
                    if (nGoodsSelY != 2) {
                        nOff = 0;
                    }
                    // Leaving the settings row reloads the cursors from the stored values so the
                    // next visit starts in sync.
                    if (nGoodsSelY != 1) {
                        disp.nOffsetY = 0;
                        disp.nOffsetX1 = disp.soundLevel;
                        disp.nOffsetX5 = disp.soundEffectsLevel;
                        disp.nOffsetX2 = (game.AutoDrink[0] / 10);
                        disp.nOffsetX3 = (game.AutoDrink[1] / 10);
                    }
                    hKey = true;
                    disp.clearPointer();
                }

                frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 4);
                originX = frame[0];
                originY = frame[1];

                frame = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 5);

                int[] rect = new int[4];
                rect[0] = originX;
                rect[1] = originY;
                rect[2] = frame[0];
                rect[3] = frame[1];
                if (!MainDisp.isInRect(rect, px, py)) {
                    hKey = true;
                }

                if (!hKey) {
                    nKey = disp.PointerArea(px, py);
                    
                    if (nGoodsSelY == 1) {
                        // Tapping one of the four 60-pixel setting rows focuses it; rects 3 and 4
                        // are then placed on that row's left and right arrows and report keys 21
                        // and 22.
                        int na = disp.getPointerNum(px, py, 4, 1, (frame[0] + originX) / 2 - 180, originY + 10, 360, 60, 0, 0);
                        if (na != -1) {
                            disp.nOffsetY = na;
                        }
                        disp.setPointerRect(3, (frame[0] + originX) / 2 + 4 - 20 - 10, originY + 10 - 10 + disp.nOffsetY * 60, 60, 60, 21);
                        disp.setPointerRect(4, (frame[0] + originX) / 2 + 81 - 10, originY + 10 - 10 + disp.nOffsetY * 60, 60, 60, 22);
                        nKey = disp.PointerArea(px, py);
                    }
                    
                    if (nGoodsSelY == 2) {
                        // A drag of more than one line height becomes a scroll key: downward gives
                        // 19, upward 20; the start is moved to the end so each further line of
                        // drag fires again.
                        if (disp.nEndPointY > (disp.nStartPointY + disp.nLineH)) {
                            nKey = 19;
                            disp.nStartPointY = disp.nEndPointY;
                        } else if (disp.nEndPointY < (disp.nStartPointY - disp.nLineH)) {
                            nKey = 20;
                            disp.nStartPointY = disp.nEndPointY;
                        }
                    }
                }
            }
        }
        switch (nKey) {
            // Confirm keys: at level 0 they enter the panel with fresh cursors; at level 1 they
            // hand the selection to doSelect, which may close this screen.
            case -6:
            case 12:
            case 23:
                if (nUILayer == 0) {
                    nOff = 0;
                    disp.nOffsetY = 0;
                    disp.nOffsetX1 = disp.soundLevel;
                    disp.nOffsetX5 = disp.soundEffectsLevel;
                    disp.nOffsetX2 = (game.AutoDrink[0] / 10);
                    disp.nOffsetX3 = (game.AutoDrink[1] / 10);
                    nGoodsSelY = 1;
                    nUILayer = 1;
                } else {
                    disp.clearKey();
                    if (disp.doSelect(nGoodsSelY, 1)) {
                        ExitGameUI();
                        return;
                    }
                }
                disp.clearKey();
                disp.clearPointer();
                break;
            // Back at level 1 returns to level 0 with no row selected (0); at level 0 it leaves
            // the UI entirely.
            case 4:
                if (nUILayer == 1) {
                    nUILayer = 0;
                    nGoodsSelY = 0;
                    disp.clearKey();
                    disp.clearPointer();
                } else {
                    game.inUI = false;
                    ExitGameUI();
                    return;
                }
                break;
            
            case 9:
            case 11:
            case 13:
            case 15:
            case 19:
            case 20:
            case 21:
            case 22:

                // At level 0, keys 21, 22, 11 and 13 move to another panel, while 20 and 15 enter
                // this one.
                if (nUILayer == 0) {
                    if (nKey == 22 || nKey == 21 || nKey == 11 || nKey == 13) {
                        InterfaceSwitch(nKey, nDrawClass);
                    }
                    if (nKey == 20 || nKey == 15) {
                        nOff = 0;
                        disp.nOffsetY = 0;
                        disp.nOffsetX1 = disp.soundLevel;
                        disp.nOffsetX5 = disp.soundEffectsLevel;
                        disp.nOffsetX2 = (game.AutoDrink[0] / 10);
                        disp.nOffsetX3 = (game.AutoDrink[1] / 10);
                        nGoodsSelY = 1;
                        nUILayer = 1;
                    }
                } else {
                    if (nGoodsSelY == 1) {
                        // Direction keys first move focus among the four setting rows, then adjust
                        // the focused value.
                        disp.nOffsetY = MainDisp.runLRUD(disp.nOffsetY, 4, nKey, 6);
                        switch (disp.nOffsetY) {
                            case 0:
                                disp.nOffsetX1 = MainDisp.runLRUD(disp.nOffsetX1, 2, nKey, 5);
                                disp.soundLevel = (byte) disp.nOffsetX1;
                       
                                // Turning music on remembers the level and plays the current
                                // stage's track; turning it off sets bSound true only around the
                                // stop call, then clears it.
                                if (disp.soundLevel > 0) {
                                    disp.savedSoundLevel = disp.soundLevel;
                                    disp.bSound = true;
                                    disp.playSound(disp.sound[game.TollGate], -1);
                                } else {
                                    disp.savedSoundLevel = disp.soundLevel;
                                    disp.bSound = true;
                                    disp.playSound(-1, -1);
                                    disp.bSound = false;
                                }
                                break;
                            case 1:
                                disp.nOffsetX5 = MainDisp.runLRUD(disp.nOffsetX5, 2, nKey, 5);
                                disp.soundEffectsLevel = (byte) disp.nOffsetX5;
                                if (disp.soundEffectsLevel > 0) {
                                    disp.bSoundEffect = true;
                                } else {
                                    disp.bSoundEffect = false;
                                }
                                break;
                            case 2:
                                disp.nOffsetX2 = MainDisp.runLRUD(disp.nOffsetX2, 10, nKey, 5);
                                // The threshold is the cursor times ten, e.g. cursor 3 stores 30.
                                game.AutoDrink[0] = (byte) (disp.nOffsetX2 * 10);
                                break;
                            case 3:
                                disp.nOffsetX3 = MainDisp.runLRUD(disp.nOffsetX3, 10, nKey, 5);
                                game.AutoDrink[1] = (byte) (disp.nOffsetX3 * 10);
                                break;
                        }
                        // Settings are saved on every direction key here, even when no value
                        // changed.
                        Rms = new RMSMg(game);
                        Rms.saveSetting();
                        Rms = null;
                        
                        disp.clearPointer();
                    }
                    if (nGoodsSelY == 2) {

                        // HelpInfo.length - showLine + 1 is the number of scroll positions, e.g.
                        // 12 lines with 5 visible allow offsets 0 through 7.
                        nOff = MainDisp.runLRUD(nOff, HelpInfo.length - showLine + 1, nKey, 2);

                    }
                }

                disp.clearKey();
                break;

        }
        // Every key pass resets nDrawClass to 8 and requests a redraw.
        nDrawClass = 8;
        game.bUpdate |= 1;

    }


}

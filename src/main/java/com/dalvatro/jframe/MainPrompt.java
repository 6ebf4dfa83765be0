/*
 * Runs a chain of modal Swing option dialogs that collect replacement strings, a placeholder, a
 * file-name template and a file-body template, then writes one file per string with the
 * placeholder substituted in both templates. openPrompt stores each answer in the shared static
 * fields in a fixed order and finally calls generateFiles, which reads those same fields, so
 * generating only makes sense after the prompts have filled them. One panel is reused by every
 * dialog: each step removes its components before the next step adds its own.
 */
package com.dalvatro.jframe;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MainPrompt {

    public static String programName = "DalvaTro v1.0.0";

    /**
     * Every literal occurrence of this text in the name and body templates is replaced by each
     * entry of stringsToReplace.
     */
    public static String placeholderText = "";
    public static String baseFileNameText = "";
    public static String baseFileText = "";

    /**
     * Kept in the order added; empty and duplicate entries are kept too, and a duplicate writes
     * the same file name again.
     */
    public static ArrayList<String> stringsToReplace = new ArrayList<String>();

    static Object[] menuListOptions = {"Continue", "Quit"};

    public static void openPrompt() {

        JFrame frame = new JFrame(programName);

        JPanel mainPanel = new JPanel();
        JLabel menuTextPanel = new JLabel("Made by Quillon");
        mainPanel.setLayout(new GridLayout(2, 0));

        mainPanel.add(menuTextPanel);

        // Returns the index of the pressed button in menuListOptions, so 1 is Quit; closing the
        // dialog gives -1, which carries on like Continue.
        int menuResult = JOptionPane.showOptionDialog(
                null,
                mainPanel,
                programName,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                menuListOptions,
                null);

        if (menuResult == 1)
            System.exit(1);

        mainPanel.remove(menuTextPanel);

        boolean isDone = false;

        JTextField stringListTextField = new JTextField("", 10);
        JLabel stringListText = new JLabel("Type a String to be added to the replacement list : ");

        mainPanel.add(stringListText);

        // Each pass swaps in a fresh empty field so the previous entry is not shown again, while
        // the label stays in place.
        while (!isDone) {

            mainPanel.remove(stringListTextField);
            stringListTextField = new JTextField("", 10);
            mainPanel.add(stringListTextField);

            //sets the add button and etc.
            Object[] buttonListOptions = {"Add to list", "View List", "Done"};
            int result = JOptionPane.showOptionDialog(null,
                    mainPanel,
                    programName,
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    buttonListOptions,
                    null);

            // 0 is "Add to list" and 1 is "View List"; "Done" and closing the dialog (-1) both end
            // the loop.
            if (result == 0) {
                //Adds the String to the list.
                stringsToReplace.add(stringListTextField.getText());
            }
            else if (result == 1) {
                //Displays a list of added stuff.
                String list = "List of added Strings : \n";
                // Builds one line per entry under the header, e.g. entries "oak" and "birch" show
                // as two lines after it.
                for (int i = 0; i < stringsToReplace.size(); i++) {
                    list += stringsToReplace.get(i) + "\n";
                }
                JOptionPane.showMessageDialog(null, list, programName, JOptionPane.INFORMATION_MESSAGE);
            }
            else {
                //quits out of the loop.
                isDone = true;
            }
        }

        mainPanel.remove(stringListTextField);
        mainPanel.remove(stringListText);

        JTextField placeholdTextField = new JTextField("#####", 10);
        JLabel placeholderTextPanel = new JLabel("Type what the placeholder text will look like.\n(Example : '#####')");

        mainPanel.add(placeholderTextPanel);
        mainPanel.add(placeholdTextField);

        Object[] buttonListOptions = {"Done"};
        // The returned choice is ignored, so the field is read whether the user presses Done or
        // closes the dialog.
        JOptionPane.showOptionDialog(null,
                mainPanel,
                programName,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                buttonListOptions,
                null);

        // An empty placeholder would make String.replace insert the entry between every character,
        // so the default "#####" matters.
        placeholderText = placeholdTextField.getText();

        mainPanel.remove(placeholdTextField);
        mainPanel.remove(placeholderTextPanel);

        JTextField baseFileNameTextField = new JTextField("#####_planks.json", 17);
        JLabel baseFileNameTextPanel = new JLabel("Type what the base file name will look like with the placeholder. \n(Example : '#####_planks.json')");

        mainPanel.add(baseFileNameTextPanel);
        mainPanel.add(baseFileNameTextField);

        JOptionPane.showOptionDialog(null,
                mainPanel,
                programName,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                buttonListOptions,
                null);

        baseFileNameText = baseFileNameTextField.getText();

        mainPanel.remove(baseFileNameTextPanel);
        mainPanel.remove(baseFileNameTextField);

        // The default body uses the same "#####" as the default placeholder and file name, so the
        // defaults alone produce a usable file per entry.
        JTextArea baseFileTextField = new JTextArea("{\n" +
                "\t" + '"' + "parent" + '"' + " : " + '"' + "block/cube_all" + '"' + ",\n" +
                "\t" + '"' + "textures" + '"' + " : {\n" +
                "\t\t" + '"' + "all" + '"' + " : " + '"' + "minecraft:block/#####_planks" + '"' + "\n" +
                "\t}\n" +
                "}\n");
        // Wraps the area so long or many-line templates can be scrolled inside the fixed 500 by
        // 200 preferred size.
        JScrollPane baseFileScrollPane = new JScrollPane(baseFileTextField);
        JLabel baseFileTextPanel = new JLabel("Type what the base file will look like with the placeholder.");

        baseFileTextField.setPreferredSize(new Dimension(500, 200));
        baseFileScrollPane.createHorizontalScrollBar();
        baseFileScrollPane.createVerticalScrollBar();

        mainPanel.add(baseFileTextPanel);
        mainPanel.add(baseFileScrollPane);

        JOptionPane.showOptionDialog(null,
                mainPanel,
                programName,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                buttonListOptions,
                null);

        // The edited template is echoed to standard output before generating.
        baseFileText = baseFileTextField.getText();
        System.out.println(baseFileText);

        mainPanel.remove(baseFileTextPanel);
        mainPanel.remove(baseFileScrollPane);

        //The final one.
        Object[] finishListOptions = {"Generate " + stringsToReplace.size() + " files", "Quit"};
        JLabel generateTextPanel = new JLabel("Generate files?");

        mainPanel.add(generateTextPanel);

        int result = JOptionPane.showOptionDialog(null,
                mainPanel,
                programName,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                finishListOptions,
                null);

        // Only the Quit button exits here; closing the dialog (-1) goes on to generate the files.
        if (result == 1)
            System.exit(1);
        else {
            //writes one file per string in the list
            generateFiles();
        }
    }

    /**
     * Writes one file per entry, overwriting any existing file of that name in the working
     * directory. An entry whose file cannot be opened is skipped, and the report counts only the
     * files written.
     */
    public static void generateFiles() {

        // Counts only entries whose file could be opened, for the final report.
        int generatedFiles = 0;
        for (int i = 0; i < stringsToReplace.size(); i++) {


            FileWriter write = null;
            try {
                // Every occurrence of the placeholder becomes the entry, both taken literally. With
                // placeholder "#####", name "#####_planks.json" and entry "oak", this gives
                // "oak_planks.json".
                write = new FileWriter(baseFileNameText.replace(placeholderText, stringsToReplace.get(i)), false);
            } catch (IOException e) {
                // The entry is skipped and the loop moves on to the next one.
                e.printStackTrace();
                continue;
            }
            PrintWriter print_line = new PrintWriter(write);

            // The body gets the same substitution as the name, so with entry "oak" the default
            // texture "minecraft:block/#####_planks" becomes "minecraft:block/oak_planks".
            print_line.print(baseFileText.replace(placeholderText, stringsToReplace.get(i)));
            // Closing flushes the text and releases the file before the next entry is opened.
            print_line.close();
            generatedFiles++;
        }

        JFrame frame = new JFrame(programName);

        JPanel menuPanel = new JPanel();
        // Reports generatedFiles, which may be lower than the list size when some files could not
        // be opened.
        JLabel menuTextPanel = new JLabel("Generated " + generatedFiles + " files successfully!");
        menuPanel.setLayout(new GridLayout(2, 0));

        menuPanel.add(menuTextPanel);

        Object[] finishListOptions = {"Ok"};
        JOptionPane.showOptionDialog(null,
                menuPanel,
                programName,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                finishListOptions,
                null);

    }
}
